/*
 * Exercises the listening screens end to end under Robolectric. openTopic builds the category
 * list, taps a row and rebuilds the started topic screen from its intent. The tests then check the
 * transcript, the quiz button, topic navigation, playback speed, the audio service's notification,
 * and the quiz with its result dialog. ShadowMediaPlayer gets a media info provider before each
 * test, and its prepare delay comes from a field a test can raise before opening a screen. The
 * quiz tests find answer pages by the fragment tag a FragmentPagerAdapter gives each page, and
 * read scores from the latest dialog.
 */
package minh095.vocabulary.ieltspractice.activity.listen;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.model.ModelListening;
import minh095.vocabulary.ieltspractice.model.ModelListeningNew;
import minh095.vocabulary.ieltspractice.model.ModelListeningToefl;
import minh095.vocabulary.ieltspractice.model.pojo.ListenQuiz;
import minh095.vocabulary.ieltspractice.model.pojo.ListeningNew;
import minh095.vocabulary.ieltspractice.model.pojo.ListeningToefl;
import minh095.vocabulary.ieltspractice.service.AudioPlayerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListeningTest {

    /**
     * Milliseconds the fake player takes to prepare; 0 makes audio ready at once, and the service
     * test sets 1000 so it can drain earlier service starts before readiness.
     */
    private int prepareMs = 0;

    @Before
    public void audioOpens() {
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                // prepareMs is read on each call rather than captured, so a later change applies
                // to players made after it; every clip reports a 60000 ms length.
                return new ShadowMediaPlayer.MediaInfo(60000, prepareMs);
            }
        });
    }

    /**
     * Runs the main looper's due tasks without advancing its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the category's list and taps the row at position; returns the topic screen. */
    private static ListeningQuizActivity openTopic(String category, boolean toefl, int position) {
        Intent list = new Intent().putExtra(ListeningNewActivity.CATEGORY, category);
        // TOEFL categories are opened with MAIN_CATEGORY set to true; the other kinds leave the
        // extra out.
        if (toefl) list.putExtra(ListeningNewActivity.MAIN_CATEGORY, true);
        ListeningNewActivity activity = Robolectric.buildActivity(ListeningNewActivity.class, list).setup().get();
        // Lets the list bind its rows so the holder at position exists before it is tapped.
        idle();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The row must start the topic with startActivityForResult; a plain start would leave this
        // null and fail with a NullPointerException.
        Intent topic = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ListeningQuizActivity.class.getName(), topic.getComponent().getClassName());
        ListeningQuizActivity quiz = Robolectric.buildActivity(ListeningQuizActivity.class, topic).setup().get();
        idle();
        return quiz;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aTopicOfEachKindShowsItsTranscript() {
        // General: the Listening table, which has no quiz
        ListeningNew general = ModelListening.getAll().get(0);
        // The first General row is expected to be the first record of ModelListening.getAll(), and
        // the screen takes its title.
        ListeningQuizActivity quiz = openTopic(ListeningNewActivity.GENERAL, false, 0);
        assertEquals(general.getTitle(), quiz.getTitle().toString());
        assertTrue(text(quiz, R.id.textViewContent).contains("my name is Lan"));
        // A General topic must not show the quiz button, and its vocabulary block is gone.
        assertFalse(quiz.findViewById(R.id.fab).isShown());
        assertEquals(View.GONE, quiz.findViewById(R.id.vocHolder).getVisibility());
        // the translate menu hands the transcript, without its tags, to the Translate app
        ResolveInfo translator = new ResolveInfo();
        translator.activityInfo = new ActivityInfo();
        translator.activityInfo.packageName = "com.google.android.apps.translate";
        translator.activityInfo.name = "com.google.android.apps.translate.TranslateActivity";
        // Registers an activity that answers ACTION_PROCESS_TEXT for plain text, so the translate
        // menu item finds a target to start.
        shadowOf(quiz.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), translator);
        shadowOf(quiz).clickMenuItem(R.id.action_translate);
        // Compared exactly, so the leading line break is part of the expected text.
        assertEquals("\nHello, my name is Lan. I am a student from Hanoi. I like reading and music.",
                shadowOf(quiz).getNextStartedActivity().getStringExtra(Intent.EXTRA_PROCESS_TEXT));

        // A new-listening topic, unlike a General one, shows its quiz button and a non-empty
        // vocabulary text.
        String type = ModelListeningNew.getCategories()[0];
        quiz = openTopic(type, false, 0);
        assertEquals(ModelListeningNew.getItemsByCategory(type).get(0).getTitle(), text(quiz, R.id.textViewTitle));
        assertTrue(quiz.findViewById(R.id.fab).isShown());
        assertTrue(text(quiz, R.id.textViewVoc).length() > 0);

        String toefl = ModelListeningToefl.getCategories()[0];
        // TOEFL lectures are checked only for their title and a transcript longer than ten
        // characters.
        quiz = openTopic(toefl, true, 0);
        ListeningNew lecture = ModelListeningToefl.getItemsByCategory(toefl).get(0);
        assertEquals(lecture.getTitle(), quiz.getTitle().toString());
        assertTrue(text(quiz, R.id.textViewContent).length() > 10);
    }

    @Test
    public void searchKeepsTheTopicsWhoseTitleMatches() {
        String type = ModelListeningNew.getCategories()[0];
        ListeningNewActivity activity = Robolectric.buildActivity(ListeningNewActivity.class,
                new Intent().putExtra(ListeningNewActivity.CATEGORY, type)).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Before the looper runs, the first new-listening category lists two topics.
        assertEquals(2, rows.getAdapter().getItemCount());
        idle();
        View cafe = rows.findViewHolderForAdapterPosition(0).itemView;
        ((TextView) activity.findViewById(R.id.searchText)).setText("SHOES");
        // a row tapped before the filtered list is laid out opens nothing
        cafe.performClick();
        // getNextStartedActivityForResult returns null when nothing was started since the last
        // read.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        idle();
        // The uppercase query still keeps "Shopping for Shoes", so titles are expected to match
        // regardless of case, and only one of the two topics is left.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Shopping for Shoes", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void nextAndPreviousMoveThroughTheCategory() {
        String type = ModelListeningNew.getCategories()[0];
        List<ListeningNew> items = ModelListeningNew.getItemsByCategory(type);
        ListeningQuizActivity quiz = openTopic(type, false, 0);
        View prev = quiz.findViewById(R.id.exo_prev_topic);
        View next = quiz.findViewById(R.id.exo_next_topic);
        // The first topic has nothing before it.
        assertFalse(prev.isEnabled());

        next.performClick();
        assertEquals(items.get(1).getTitle(), text(quiz, R.id.textViewTitle));
        assertEquals(items.get(1).getTitle(), quiz.getTitle().toString());
        // The category holds two topics, so from the second one the next button is disabled; the
        // vocabulary block stays gone after a move.
        assertFalse(next.isEnabled());
        assertEquals(View.GONE, quiz.findViewById(R.id.vocHolder).getVisibility());

        prev.performClick();
        assertEquals(items.get(0).getTitle(), text(quiz, R.id.textViewTitle));
        assertFalse(prev.isEnabled());
        // Moving back re-enables next, since a topic now follows.
        assertTrue(next.isEnabled());
    }

    @Test
    public void theSpeedSpinnerSetsThePlaybackSpeed() {
        ListeningQuizActivity quiz = openTopic(ModelListeningNew.getCategories()[0], false, 0);
        AppCompatSpinner spinner = quiz.findViewById(R.id.spinnerSpeedUp);
        // The selected spinner row shows its label in the text1 view, and the default is 1x.
        assertEquals("1x", ((TextView) spinner.getSelectedView().findViewById(R.id.text1)).getText().toString());
        spinner.setSelection(7);
        idle();
        // Entry 7 is expected to mean double speed on the screen's first player, held in the
        // static listPlayers array.
        assertEquals(2f, ListeningQuizActivity.listPlayers[0].getPlaybackParameters().speed, 0f);
    }

    @Test
    public void theAudioServiceStartsWhenPlaybackIsReady() {
        // A one-second prepare keeps playback from being ready while the screen is built.
        prepareMs = 1000;
        ListeningQuizActivity quiz = openTopic(ModelListeningToefl.getCategories()[0], true, 0);
        // drop the starts made while the screen was built, then let the audio finish preparing
        while (shadowOf(quiz).getNextStartedService() != null) ;
        // Advancing exactly the 1000 ms prepare delay lets the fake player finish preparing.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        Intent service = shadowOf(quiz).getNextStartedService();
        assertEquals(AudioPlayerService.class.getName(), service.getComponent().getClassName());

        // Creating the service is expected to post its playback notification at once, with the
        // title of the static model as content text.
        ServiceController<AudioPlayerService> running = Robolectric.buildService(AudioPlayerService.class, service).create();
        android.app.NotificationManager manager = (android.app.NotificationManager) running.get().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification notification = shadowOf(manager).getNotification(AudioPlayerService.PLAYBACK_NOTIFICATION_ID);
        assertEquals(ListeningQuizActivity.model.getTitle(), shadowOf(notification).getContentText().toString());

        // once the service is gone, pausing the screen's player brings back no notification of it
        running.destroy();
        ListeningQuizActivity.listPlayers[0].setPlayWhenReady(false);
        // The check reads the shadow manager's current notification under that id, so a repost
        // after destroy would fail it.
        assertNull(shadowOf(manager).getNotification(AudioPlayerService.PLAYBACK_NOTIFICATION_ID));
    }

    private static Button answerButton(ListenTestViewActivity test, int page, boolean right) {
        // A FragmentPagerAdapter tags each page as "android:switcher:" plus the pager id and page
        // index. The page must already exist, which is why callers move the pager and idle first.
        Fragment page0 = test.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerQuestion + ":" + page);
        ListenQuiz question = test.getQuestion(page);
        int[] ids = {R.id.btnAnswerOne, R.id.btnAnswerTwo, R.id.btnAnswerThree, R.id.btnAnswerFour};
        for (int id : ids) {
            Button button = page0.getView().findViewById(id);
            // With right true this returns the button whose text equals the stored answer; with
            // right false it returns the first button that differs.
            if (button.getText().toString().equals(question.getAnswer()) == right) return button;
        }
        // Reached when no button fits, such as a page where every button equals the answer or none
        // does.
        throw new AssertionError("no such answer");
    }

    private static String dialogText(int id) {
        // Reads from the most recently created dialog, which here is the result dialog just
        // raised.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theQuizIsAnsweredToItsResult() {
        ListeningQuizActivity topic = openTopic(ModelListeningToefl.getCategories()[0], true, 0);
        // The fab of a TOEFL topic starts the quiz with a plain start, so getNextStartedActivity
        // is read rather than the for-result queue.
        topic.findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(topic).getNextStartedActivity();
        ListenTestViewActivity test = Robolectric.buildActivity(ListenTestViewActivity.class, intent).setup().get();
        idle();
        // The quiz screen takes the topic screen's title.
        assertEquals(topic.getTitle().toString(), test.getTitle().toString());

        // the second question answered wrong, the first left: back shows the result so far
        androidx.viewpager.widget.ViewPager pager = test.findViewById(R.id.viewPagerQuestion);
        // Jumps without animation so page 1's fragment exists after idling.
        pager.setCurrentItem(1, false);
        idle();
        Button wrong = answerButton(test, 1, false);
        wrong.performClick();
        // Back with questions left is expected to raise the result dialog rather than leave.
        test.onBackPressed();
        assertEquals("Correct: 0", dialogText(R.id.tvResultCorrect));
        assertEquals("Wrong: 1", dialogText(R.id.tvResultWrong));
        // Zero correct, one wrong and one unanswered mean this lecture has two questions.
        assertEquals("Unanswered: 1", dialogText(R.id.tvResultUnanswered));
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewResult);
        // The result list is measured and laid out by hand at 800 by 3000 px so its holders are
        // bound before they are looked up.
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 3000);
        // rows follow the pages, so the answered question is number 2
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2", ((TextView) second.findViewById(R.id.tvNumberOfQuestion)).getText().toString());
        // The row is expected to show the tapped wrong text among its answer details.
        assertTrue(((TextView) second.findViewById(R.id.tvYourAnswer)).getText().toString().contains(wrong.getText()));

        // Continue returns to the quiz with the earlier answer kept, as the later counts show.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnResultContinue).performClick();
        pager.setCurrentItem(0, false);
        idle();
        answerButton(test, 0, true).performClick();
        // With every question answered, the help button submits and raises the result.
        test.findViewById(R.id.btnHelp).performClick();
        assertEquals("Correct: 1", dialogText(R.id.tvResultCorrect));
        assertEquals("Wrong: 1", dialogText(R.id.tvResultWrong));
        assertEquals("Unanswered: 0", dialogText(R.id.tvResultUnanswered));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnResultClose).performClick();
        // Close ends the quiz screen.
        assertTrue(test.isFinishing());
    }

    @Test
    public void quizJsonGivesQuestionsWithTheirOptionsAndMappedAnswers() {
        // A topic saved to the database with three questions of two, three and two options.
        ListeningNew topic = new ListeningNew();
        topic.setTitle("Two and three options");
        topic.setType("Rules");
        topic.setQuestion("{\"data0\":{\"quiz\":\"Yes or no?\",\"ans\":{\"1\":\"Yes\",\"2\":\"No\"}},"
                + "\"data1\":{\"quiz\":\"Which colour?\",\"ans\":{\"1\":\"Red\",\"2\":\"Blue\",\"3\":\"Green\"}},"
                + "\"data2\":{\"quiz\":\"Which dish?\",\"ans\":{\"1\":\"Fish &amp; chips\",\"2\":\"Soup\"}}}");
        // The answer map keys question indexes to 1-based option keys: 0:1 picks "Yes", 1:3 picks
        // "Green", and 2:1 picks the dish with the escaped ampersand.
        topic.setAnswer("{0:1,1:3,2:1}");
        topic.save();
        // The topic id travels as a string, and main_category false makes the screen load it as a
        // new-listening topic.
        Intent intent = new Intent().putExtra("topic_id", String.valueOf(topic.getId())).putExtra("main_category", false);
        ListenTestViewActivity test = Robolectric.buildActivity(ListenTestViewActivity.class, intent).setup().get();
        idle();
        assertEquals("Yes", test.getQuestion(0).getAnswer());
        assertEquals("Green", test.getQuestion(1).getAnswer());
        // A two-option question leaves its third option null.
        assertNull(test.getQuestion(0).getOption3());

        View first = test.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerQuestion + ":0").getView();
        // Each button's grandparent view is what is set to GONE for options the question lacks.
        assertEquals(View.GONE, ((View) first.findViewById(R.id.btnAnswerThree).getParent().getParent()).getVisibility());
        assertEquals(View.GONE, ((View) first.findViewById(R.id.btnAnswerFour).getParent().getParent()).getVisibility());
        View second = test.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerQuestion + ":1").getView();
        assertEquals("Green", ((TextView) second.findViewById(R.id.btnAnswerThree)).getText().toString());
        assertTrue(second.findViewById(R.id.btnAnswerThree).isShown());
        // Three options show the third button and hide the fourth.
        assertFalse(second.findViewById(R.id.btnAnswerFour).isShown());

        // an answer that HTML renders otherwise ("&amp;") is still right when its button is tapped
        ((androidx.viewpager.widget.ViewPager) test.findViewById(R.id.viewPagerQuestion)).setCurrentItem(2, false);
        idle();
        Button dish = test.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerQuestion + ":2").getView().findViewById(R.id.btnAnswerOne);
        assertEquals("Fish & chips", dish.getText().toString());
        dish.performClick();
        test.onBackPressed();
        // The result counts one correct answer, with the first two pages left unanswered.
        assertEquals("Correct: 1", dialogText(R.id.tvResultCorrect));

        // a TOEFL lecture with fewer answer pairs than questions keeps the answered ones; one without answers has none
        ListeningToefl lecture = new ListeningToefl();
        lecture.setTitle("Fewer answers");
        lecture.setQuestion(topic.getQuestion());
        // Only question 0 has an answer, option key 2, so the screen shows one page whose answer
        // is "No".
        lecture.setAnswer("{0:2}");
        lecture.save();
        intent = new Intent().putExtra("topic_id", String.valueOf(lecture.getId())).putExtra("main_category", true);
        test = Robolectric.buildActivity(ListenTestViewActivity.class, intent).setup().get();
        assertEquals("No", test.getQuestion(0).getAnswer());
        assertEquals(1, ((ViewPager) test.findViewById(R.id.viewPagerQuestion)).getAdapter().getCount());
        // Clearing the answer and saving again leaves no answered question, so a fresh screen has
        // zero pages.
        lecture.setAnswer(null);
        lecture.save();
        test = Robolectric.buildActivity(ListenTestViewActivity.class, intent).setup().get();
        assertEquals(0, ((ViewPager) test.findViewById(R.id.viewPagerQuestion)).getAdapter().getCount());
    }
}
