/*
 * Robolectric tests of the vocabulary screens. The menu's tiles must open the nine category lists
 * for result, and a lesson row must show its word count and open its flash cards. A search
 * suggestion must open and speak its word, and a flash-card page must speak, translate and show a
 * speech-recognition result. The irregular-verb list must expand a verb when tapped. The static
 * helpers currentPage, shownWord and texts find the visible flash card and collect the text on
 * screen; texts is also used by VocabularyPracticeTest.
 */
package minh095.vocabulary.ieltspractice.activity.vocabularies;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.arlib.floatingsearchview.FloatingSearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.model.KeyValue;
import minh095.vocabulary.ieltspractice.model.ModelGMat;
import minh095.vocabulary.ieltspractice.model.ModelIVerb;
import minh095.vocabulary.ieltspractice.model.ModelIdoms;
import minh095.vocabulary.ieltspractice.model.ModelPhrasalVerb;
import minh095.vocabulary.ieltspractice.model.ModelTranslate;
import minh095.vocabulary.ieltspractice.model.pojo.IVerb;
import minh095.vocabulary.ieltspractice.model.pojo.IeltsVocabulary;
import minh095.vocabulary.ieltspractice.model.pojo.LessonCategory;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.util.AppUtils;

import static minh095.vocabulary.ieltspractice.activity.vocabularies.VocabTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The vocabulary menu, the lesson lists with their search, the flash cards and irregular verbs. */
@RunWith(RobolectricTestRunner.class)
public class VocabularyScreensTest {

    @Before
    public void setUp() {
        // Run before every test so the screens that speak words can do so under Robolectric.
        allowSounds();
    }

    @Test
    public void menuTilesOpenTheirScreens() {
        VocabularyMenuActivity menu = Robolectric.setupActivity(VocabularyMenuActivity.class);
        RecyclerView grid = menu.findViewById(R.id.recyclerView);
        // Menu positions 0 to 8 must open these screens in this order.
        Class<?>[] screens = {IdomsActivity.class, SlangActivity.class, PhrasalVerbActivity.class,
                ProverbActivity.class, IVerbActivity.class, GMatActivity.class, GreActivity.class,
                SatActivity.class, IeltsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            row(grid, i).findViewById(R.id.lyt_parent).performClick();
            // Each call takes the next recorded start, so every loop pass reads the start made by
            // its own click.
            ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            // the menu's onActivityResult acts on code 100 when a category returns
            assertEquals(100, started.requestCode);
        }
    }

    @Test
    public void lessonListShowsWordCountsAndOpensALesson() {
        IdomsActivity list = Robolectric.setupActivity(IdomsActivity.class);
        LessonCategory lesson = ModelIdoms.getCategories().get(0);
        View first = row((RecyclerView) list.findViewById(R.id.recyclerView), 0);
        assertEquals(lesson.getTitle(), ((TextView) first.findViewById(R.id.tvLessonName)).getText().toString());
        int count = ModelIdoms.getVocHasLessonCategory(lesson.getTitle()).size();
        // The first idioms lesson must have at least four words.
        assertTrue(count >= 4);
        assertEquals("Total " + count + " words", ((TextView) first.findViewById(R.id.tvLessonTotal)).getText().toString());
        first.performClick();
        // The row click must pass the lesson title under "lesson_name", the same extra the
        // practice tests use to open the cards.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(IdomsVocabularyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(lesson.getTitle(), intent.getStringExtra("lesson_name"));
    }

    @Test
    public void numberedLessonListOpensItsLessonWithTheRightWords() {
        GMatActivity list = Robolectric.setupActivity(GMatActivity.class);
        // Numbered categories are KeyValue pairs; the key, not a title, selects both the word
        // total and the words.
        KeyValue lesson = ModelGMat.getCategories().get(1);
        View second = row((RecyclerView) list.findViewById(R.id.recyclerView), 1);
        // The second row (index 1) must show the total that getTotalRows gives for its key.
        assertEquals("Total " + ModelGMat.getTotalRows(lesson.getKey()) + " words",
                ((TextView) second.findViewById(R.id.tvLessonTotal)).getText().toString());
        second.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        GMatVocabularyActivity cards = Robolectric.buildActivity(GMatVocabularyActivity.class, intent).setup().get();
        idle(100);
        // The opened cards must start on the first word of that lesson, queried by the same key.
        assertEquals(ModelGMat.getVocHasLessonCategory(lesson.getKey()).get(0).getVocaEn(), shownWord(cards));

        // IELTS lessons count their own words: a fifth word in lesson 2 tells them from SAT's four
        IeltsVocabulary fifth = new IeltsVocabulary();
        fifth.setCategoryName("2");
        fifth.save();
        // Row index 1 is lesson "2", so "Total 5 words" also requires that lesson to hold four
        // words before the save.
        View ielts = row((RecyclerView) Robolectric.setupActivity(IeltsActivity.class).findViewById(R.id.recyclerView), 1);
        assertEquals("Total 5 words", ((TextView) ielts.findViewById(R.id.tvLessonTotal)).getText().toString());
    }

    /** A search by title (idioms) and a search by lesson number (phrasal verbs) both open and speak the word. */
    @Test
    public void searchSuggestionOpensTheWordInItsLesson() {
        // Idiom lessons are queried by title, and this uses the third word of the second lesson.
        LessonVocabulary idiom = ModelIdoms.getVocHasLessonCategory(ModelIdoms.getCategories().get(1).getTitle()).get(2);
        assertEquals(idiom.getVocaEn(), searchAndOpen(IdomsActivity.class, idiom.getVocaEn()));
        LessonCategory phrasalLesson = ModelPhrasalVerb.getCategories().get(1);
        // Phrasal-verb lessons are queried by their id as a string, not by title.
        LessonVocabulary phrasal = ModelPhrasalVerb.getVocHasLessonCategory(String.valueOf(phrasalLesson.getId())).get(1);
        assertEquals(phrasal.getVocaEn(), searchAndOpen(PhrasalVerbActivity.class, phrasal.getVocaEn()));
    }

    /**
     * Types the word minus its last letter (for "apple", "appl") into the search box and clicks
     * the suggestion that equals the whole word. It then builds the flash-card screen the click
     * started and returns the word shown there. A one-letter word leaves the box empty.
     */
    private String searchAndOpen(Class<? extends Activity> listClass, String word) {
        Activity list = Robolectric.setupActivity(listClass);
        FloatingSearchView search = list.findViewById(R.id.floating_search_view);
        findFirst(search, EditText.class).setText(word.substring(0, word.length() - 1));
        // The test takes the search view's second child to be the list of suggestion rows, each
        // one a TextView.
        LinearLayout suggestions = (LinearLayout) search.getChildAt(1);
        TextView match = null;
        for (int i = 0; i < suggestions.getChildCount(); i++) {
            TextView row = (TextView) suggestions.getChildAt(i);
            if (row.getText().toString().equals(word)) match = row;
        }
        // If several rows equal the word, the last one is kept; if none does, the test fails here.
        assertNotNull("no suggestion " + word, match);
        match.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The cards are told which word to open through "VOCA_GOTO_ITEM".
        assertEquals(word, intent.getStringExtra("VOCA_GOTO_ITEM"));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cardsClass = (Class<? extends Activity>) classOf(intent);
        Activity cards = Robolectric.buildActivity(cardsClass, intent).setup().get();
        idle(100);
        // Opening the cards on the searched word must also speak it.
        assertEquals(word, lastSpoken());
        return shownWord(cards);
    }

    @Test
    public void flashCardsPageSpeakShowTranslateAndCheckTheSpokenWord() {
        String title = ModelIdoms.getCategories().get(0).getTitle();
        List<LessonVocabulary> words = ModelIdoms.getVocHasLessonCategory(title);
        LessonVocabulary word = words.get(1);
        // Translations go to French, and three entries are stored in advance so the translate
        // button needs no network.
        AppUtils.setTargetLanguage(org.robolectric.RuntimeEnvironment.getApplication(), "fr");
        ModelTranslate.addTranslateText(word.getVocaEn(), "mot", "fr");
        // The meaning is translated with the "Definition: " prefix, so its entry must carry the
        // prefix to give "sens".
        ModelTranslate.addTranslateText("Definition: " + word.getVocaVi(), "sens", "fr");
        ModelTranslate.addTranslateText("Example: " + word.getExample(), "exemple", "fr");
        Intent intent = new Intent().putExtra("lesson_name", title);
        IdomsVocabularyActivity cards = Robolectric.buildActivity(IdomsVocabularyActivity.class, intent).setup().get();
        idle(100);
        assertEquals(words.get(0).getVocaEn(), shownWord(cards));
        // The first card is spoken as soon as the lesson opens.
        assertEquals(words.get(0).getVocaEn(), lastSpoken());

        // btnRight moves to the second word, which must also be shown and spoken.
        cards.findViewById(R.id.btnRight).performClick();
        idle(100);
        assertEquals(word.getVocaEn(), shownWord(cards));
        assertEquals(word.getVocaEn(), lastSpoken());

        // The pager keeps neighbouring pages as children, so the current page is found through its
        // number.
        View page = currentPage(cards);
        page.findViewById(R.id.btnTranslate).performClick();
        assertEquals("mot", ((TextView) page.findViewById(R.id.tvVocabularyTranslate)).getText().toString());
        assertEquals("sens", ((TextView) page.findViewById(R.id.tvMeaningTranslate)).getText().toString());

        page.findViewById(R.id.btnOpenVoice).performClick();
        // The voice button must start speech recognition for a result; the test then delivers a
        // recognised phrase as that result.
        ShadowActivity.IntentForResult speech = shadowOf(cards).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.getAction());
        ArrayList<String> heard = new ArrayList<>();
        heard.add("something else");
        shadowOf(cards).receiveResult(speech.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        idle(100);
        // A phrase that differs from the word is still shown after "Result : ".
        assertTrue(texts(cards.getWindow().getDecorView()).contains("Result : something else"));
    }

    @Test
    public void irregularVerbsListTheVerbsAndOpenOne() {
        IVerbActivity screen = Robolectric.setupActivity(IVerbActivity.class);
        List<IVerb> verbs = ModelIVerb.getAll();
        assertFalse(verbs.isEmpty());
        View first = row((RecyclerView) screen.findViewById(R.id.recyclerView), 0);
        assertEquals(verbs.get(0).getBaseForm(), ((TextView) first.findViewById(R.id.tvBaseForm)).getText().toString());
        // The two past forms are joined by two spaces, a dash and two spaces.
        assertEquals(verbs.get(0).getPastSimple() + "  -  " + verbs.get(0).getPastPart(),
                ((TextView) first.findViewById(R.id.tvPastForms)).getText().toString());
        // The details are hidden until the row is tapped.
        assertEquals(View.GONE, first.findViewById(R.id.layoutExpand).getVisibility());
        first.performClick();
        // The row is looked up again after the click before its expanded state is checked.
        View opened = row((RecyclerView) screen.findViewById(R.id.recyclerView), 0);
        assertEquals(View.VISIBLE, opened.findViewById(R.id.layoutExpand).getVisibility());
        assertEquals(verbs.get(0).getDefinition(), ((TextView) opened.findViewById(R.id.tvDefinition)).getText().toString());
    }

    /**
     * Lays out the whole window so the pager has page views, then returns the child whose number
     * starts with the current position plus one and a slash. For current item 1 that prefix is
     * "2/", which "12/" does not match. Throws an AssertionError if no page fits.
     */
    static View currentPage(Activity cards) {
        ViewPager pager = cards.findViewById(R.id.viewPagerFlashCard);
        layout(pager.getRootView());
        int current = pager.getCurrentItem();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            TextView number = page.findViewById(R.id.tvQuestionNumber);
            if (number.getText().toString().startsWith((current + 1) + "/")) return page;
        }
        throw new AssertionError("no page " + current);
    }

    static String shownWord(Activity cards) {
        return ((TextView) currentPage(cards).findViewById(R.id.tvVocabulary)).getText().toString();
    }

    /**
     * Walks the view tree depth-first and appends each TextView's text followed by '|'; buttons
     * extend TextView, so their labels are included.
     */
    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        if (root instanceof TextView) sb.append(((TextView) root).getText()).append('|');
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) sb.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * Pre-order search that checks the root itself first and returns the first view of the type,
     * or null if there is none.
     */
    private static <T extends View> T findFirst(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findFirst(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wrapping the checked exception lets callers fail the test without declaring throws.
            throw new AssertionError(e);
        }
    }
}
