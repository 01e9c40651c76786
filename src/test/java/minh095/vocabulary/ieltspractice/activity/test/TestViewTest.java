/*
 * Runs the four test kinds that LessonActivity opens, and the shared rules of the test screens,
 * under Robolectric. openList builds the lesson list for a type extra. openTest taps a row and
 * rebuilds whichever BaseTestViewActivity subclass the started intent names. page and answer move
 * the question pager and tap buttons in its page fragments. Results are read from the latest
 * dialog and from the row's score text after it closes, and every MediaPlayer source gets a 100 ms
 * length so the answer sounds can play.
 */
package minh095.vocabulary.ieltspractice.activity.test;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.LessonActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four test kinds opened from LessonActivity, and the rules of the test screens. */
@RunWith(RobolectricTestRunner.class)
public class TestViewTest {
    /**
     * Ids of the four answer buttons on each question page, in option order.
     */
    private static final int[] ANSWERS = {R.id.btnAnswerOne, R.id.btnAnswerTwo, R.id.btnAnswerThree, R.id.btnAnswerFour};

    @Before
    public void playableSounds() {
        // the answer sounds are played through MediaPlayer
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LessonActivity openList(Integer type) {
        Intent intent = new Intent();
        // Leaving the extra out opens the default list, which the first test expects to hold the
        // practice tests.
        if (type != null) intent.putExtra(LessonActivity.EXTRA_TYPE, type);
        return Robolectric.buildActivity(LessonActivity.class, intent).setup().get();
    }

    private static View row(LessonActivity list, int position) {
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        // Measured and laid out at 800 by 4000 px so rows are bound before their holder is looked
        // up; a position outside that height has no holder.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 800, 4000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static BaseTestViewActivity openTest(LessonActivity list, int position) throws ClassNotFoundException {
        row(list, position).findViewById(R.id.layoutLesson).performClick();
        // The row is expected to start its test for a result.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        // A class that is not a BaseTestViewActivity fails with a ClassCastException when the
        // built activity is returned.
        Class<? extends BaseTestViewActivity> screen = (Class<? extends BaseTestViewActivity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static BaseTestViewActivity openPractice() {
        // Opens the practice screen for lesson 1 directly, without the list.
        return Robolectric.buildActivity(TestViewActivity.class, new Intent().putExtra("lesson_number", 1)).setup().get();
    }

    private static View page(BaseTestViewActivity test, int position) {
        ((ViewPager) test.findViewById(R.id.viewPagerQuestion)).setCurrentItem(position, false);
        idle();
        Fragment fragment = test.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerQuestion + ":" + position);
        return fragment.getView();
    }

    /** Taps the right answer of the page, or another option when right is false. */
    private static void answer(BaseTestViewActivity test, int position, boolean right) {
        View page = page(test, position);
        // The answer comes from the screen's question model, not the page text, so a page whose
        // buttons all match or all differ from it taps nothing.
        String answer = test.getQuestion(position).getAnswer();
        for (int id : ANSWERS) {
            Button button = page.findViewById(id);
            if (button.getText().toString().equals(answer) == right) {
                button.performClick();
                // Idles so work posted by the tap runs before the next step.
                idle();
                return;
            }
        }
    }

    private static int questionCount(BaseTestViewActivity test) {
        return ((ViewPager) test.findViewById(R.id.viewPagerQuestion)).getAdapter().getCount();
    }

    /**
     * Joins the title and the three counts with " | " so a test compares the whole result as one
     * string; the dialog must be showing.
     */
    private static String result() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        return text(root, R.id.tvResultTitle) + " | " + text(root, R.id.tvResultCorrect)
                + " | " + text(root, R.id.tvResultWrong) + " | " + text(root, R.id.tvResultUnanswered);
    }

    private static void tapInResult(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** Opens the row's test, answers all but the last question right and the last one wrong, submits, closes. */
    private static String takeTest(LessonActivity list, int position) throws Exception {
        BaseTestViewActivity test = openTest(list, position);
        int count = questionCount(test);
        for (int i = 0; i < count; i++) {
            // Only the last index fails i < count - 1: with ten questions, nine are answered right
            // and the tenth wrong.
            answer(test, i, i < count - 1);
        }
        // With all questions answered, the help button acts as submit.
        test.findViewById(R.id.btnHelp).performClick();
        idle();
        String result = result();
        tapInResult(R.id.btnResultClose);
        assertTrue(test.isFinishing());
        View row = row(list, position);
        // The row is read again after the screen finishes, joining lesson name, score and status,
        // for example "9/10 • LEARNING" for nine right out of ten.
        return result + " / " + text(row, R.id.tvLesson) + " " + text(row, R.id.tvScore) + " " + text(row, R.id.tvLearnStatus);
    }

    @Test
    public void practiceTestFromTheListWithoutExtras() throws Exception {
        // Ten questions with nine right give 9/10 on the first practice row.
        assertEquals("Test 1 Result | Correct: 9 | Wrong: 1 | Unanswered: 0 / Practice test 1 9/10 • LEARNING", takeTest(openList(null), 0));
    }

    @Test
    public void readingTest() throws Exception {
        assertEquals("Test Reading 2 Result | Correct: 2 | Wrong: 1 | Unanswered: 0 / Reading Test 2 2/3 • LEARNING",
                takeTest(openList(LessonActivity.TYPE_READING), 1));
    }

    @Test
    public void ieltsTestOfTheSecondCategory() throws Exception {
        // Three-question tests give 2/3; position 2 is the first test of the second IELTS
        // category.
        assertEquals("IELTS B Test 1 Result | Correct: 2 | Wrong: 1 | Unanswered: 0 / IELTS B Test 1 2/3 • LEARNING",
                takeTest(openList(LessonActivity.TYPE_IELTS), 2));
    }

    @Test
    public void otherTestOfTheThirdCategory() throws Exception {
        assertEquals("Synonyms Test 2 Result | Correct: 2 | Wrong: 1 | Unanswered: 0 / Synonyms Test 2 2/3 • LEARNING",
                takeTest(openList(LessonActivity.TYPE_OTHER), 5));
    }

    @Test
    public void scoringCountsRightWrongAndUnansweredAndKeepsTheBestScore() throws Exception {
        LessonActivity list = openList(LessonActivity.TYPE_PRACTICE);
        BaseTestViewActivity test = openTest(list, 0);
        // Right on questions 2 and 5 and wrong on 0, with the second tap on 5 ignored: 2 correct,
        // 1 wrong and 7 of 10 unanswered.
        answer(test, 2, true);
        answer(test, 0, false);
        answer(test, 5, true);
        answer(test, 5, false); // a question is answered once
        // Ninety seconds of the 30-minute clock pass, far from ending the test, before back raises
        // the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        test.onBackPressed();
        idle();
        assertEquals("Test 1 Result | Correct: 2 | Wrong: 1 | Unanswered: 7", result());
        RecyclerView results = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewResult);
        // The result list is expected to hold three rows, one for each question answered.
        assertEquals(3, results.getAdapter().getItemCount());
        // The list row already shows the 2/10 score while the result is open.
        assertEquals("2/10", text(row(list, 0), R.id.tvScore));

        // a retry restarts the clock and clears the answers: a question answered before takes one again
        tapInResult(R.id.btnResultRetry);
        assertEquals("30:00", ((TextView) test.findViewById(R.id.tvTimer)).getText().toString());
        answer(test, 5, true);
        test.onBackPressed();
        idle();
        assertEquals("Test 1 Result | Correct: 1 | Wrong: 0 | Unanswered: 9", result());
        // The retry scores 1/10, but the row keeps the earlier 2/10.
        assertEquals("2/10", text(row(list, 0), R.id.tvScore));
    }

    @Test
    public void anAnswerThatHtmlRendersOtherwiseIsRightOnItsButton() {
        BaseTestViewActivity test = openPractice();
        // Both fields are set by reflection before page 5 is built, so its button shows the
        // decoded text while the answer keeps the escaped form.
        ReflectionHelpers.setField(test.getQuestion(5), "option2", "Fish &amp; chips");
        ReflectionHelpers.setField(test.getQuestion(5), "answer", "Fish &amp; chips");
        Button dish = page(test, 5).findViewById(R.id.btnAnswerTwo);
        assertEquals("Fish & chips", dish.getText().toString());
        dish.performClick();
        test.onBackPressed();
        idle();
        assertEquals("Test 1 Result | Correct: 1 | Wrong: 0 | Unanswered: 9", result());
    }

    @Test
    public void helpHidesTwoWrongAnswersUntilAllAreAnswered() throws Exception {
        // Lesson 1 of category 2 on the IELTS screen; all three of its questions are answered
        // below.
        BaseTestViewActivity test = Robolectric.buildActivity(TestViewIeltsActivity.class,
                new Intent().putExtra("LESSON_NUMBER_KEY", 1).putExtra("CAT_ID_KEY", 2)).setup().get();
        FloatingActionButton help = test.findViewById(R.id.btnHelp);
        // question ids of both parities start the scan from either end
        for (int position = 0; position < 2; position++) {
            View page = page(test, position);
            help.performClick();
            idle();
            int hidden = 0;
            for (int id : ANSWERS) {
                Button button = page.findViewById(id);
                if (button.getText().toString().equals(test.getQuestion(position).getAnswer())) {
                    assertEquals(View.VISIBLE, button.getVisibility());
                } else if (button.getVisibility() == View.INVISIBLE) {
                    hidden++;
                }
            }
            // Help leaves the right answer visible and makes exactly two others INVISIBLE, which
            // keeps their space.
            assertEquals(2, hidden);
        }
        for (int i = 0; i < 3; i++) {
            answer(test, i, true);
        }
        // Once all three are answered, the help button shows the submit icon.
        assertEquals(R.drawable.ic_submit_all, shadowOf(help.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void countdownPausesBehindTheResultAndEndsInIt() throws Exception {
        BaseTestViewActivity test = openPractice();
        TextView timer = test.findViewById(R.id.tvTimer);
        assertEquals("30:00", timer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // 61 s after 30:00 gives 28:59.
        assertEquals("28:59", timer.getText().toString());
        test.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // While the result dialog is showing, ten minutes pass without the clock moving.
        assertEquals("28:59", timer.getText().toString());
        tapInResult(R.id.btnResultContinue);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        answer(test, 0, true);
        // 28:59 is 1739 s, so 29 minutes run the clock to zero with a second to spare, and time-up
        // raises the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29 * 60));
        assertEquals("00:00", timer.getText().toString());
        assertEquals("Test 1 Result | Correct: 1 | Wrong: 0 | Unanswered: 9", result());
    }
}
