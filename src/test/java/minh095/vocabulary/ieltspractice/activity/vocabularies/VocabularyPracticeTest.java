/*
 * Robolectric tests that open a flash-card lesson, tap its practice button, choose one of five
 * practice tests in the dialog that appears, then answer every question and check the result
 * dialog's counts. setUp loads the first idioms category, and useLesson fills two lookup maps so
 * that the correct answer can be found from the question text on screen. startPractice goes from
 * the cards to the dialog to VocabularyTestActivity, which is built from the intent the dialog
 * started. Most tests answer even-numbered questions right and odd ones wrong, so n questions give
 * ceil(n/2) correct answers.
 */
package minh095.vocabulary.ieltspractice.activity.vocabularies;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.model.ModelIdoms;
import minh095.vocabulary.ieltspractice.model.ModelSlang;
import minh095.vocabulary.ieltspractice.model.ModelVocaQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.model.pojo.VocaQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.VocaVocabularyBase;

import static minh095.vocabulary.ieltspractice.activity.vocabularies.VocabTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The practice dialog of a flash-card lesson and the five practice tests it opens. */
@RunWith(RobolectricTestRunner.class)
public class VocabularyPracticeTest {
    /**
     * The four answer buttons, in the order answerAll scans them; a later button that also fits
     * the rule replaces an earlier one as the choice.
     */
    private static final int[] ANSWERS = {R.id.btnAnswerOne, R.id.btnAnswerTwo, R.id.btnAnswerThree, R.id.btnAnswerFour};
    /**
     * Play buttons of the first listening test, one per option; each click is expected to speak
     * that option's word.
     */
    private static final int[] SPEAKERS = {R.id.btnSpeakOne, R.id.btnSpeakTwo, R.id.btnSpeakThree, R.id.btnSpeakFour};
    /**
     * Defaults to the idioms flash cards; the write test switches it to the Slang cards before
     * calling startPractice.
     */
    private Class<? extends Activity> cardsScreen = IdomsVocabularyActivity.class;
    private String lesson;
    private List<LessonVocabulary> words;
    /**
     * English word to meaning, used when the question shows the word; duplicate words keep the
     * meaning of the last one put.
     */
    private final Map<String, String> meaningOf = new HashMap<>();
    /**
     * Meaning to English word, used when the question shows a meaning; if two words share a
     * meaning, the later word wins.
     */
    private final Map<String, String> wordOf = new HashMap<>();

    /**
     * Every test starts on the first idioms category unless it calls useLesson again.
     */
    @Before
    public void setUp() {
        allowSounds();
        // The category title both names the lesson in the intent and is the key used to query its
        // words.
        String idioms = ModelIdoms.getCategories().get(0).getTitle();
        useLesson(idioms, ModelIdoms.getVocHasLessonCategory(idioms));
    }

    /**
     * The maps are added to and never cleared, so a second call keeps the entries from the first
     * lesson as well.
     */
    private void useLesson(String title, List<LessonVocabulary> lessonWords) {
        lesson = title;
        words = lessonWords;
        for (LessonVocabulary w : words) {
            meaningOf.put(w.getVocaEn(), w.getVocaVi());
            wordOf.put(w.getVocaVi(), w.getVocaEn());
        }
    }

    /** Opens the lesson's flash cards, the practice dialog, and the test behind the given button. */
    private VocabularyTestActivity startPractice(int button) {
        // The "lesson_name" extra is the lesson title the cards screen reads; btnRight1 is the
        // cards' practice button.
        Activity cards = Robolectric.buildActivity(cardsScreen, new Intent().putExtra("lesson_name", lesson)).setup().get();
        cards.findViewById(R.id.btnRight1).performClick();
        openDialog().findViewById(button).performClick();
        // Robolectric records a started activity without launching it, so the test activity is
        // built here from the recorded intent.
        Intent intent = shadowOf(cards).getNextStartedActivity();
        VocabularyTestActivity test = Robolectric.buildActivity(VocabularyTestActivity.class, intent).setup().get();
        idle(100);
        return test;
    }

    /**
     * Throws a ClassCastException if the id is not a TextView, or a NullPointerException if the
     * view is absent.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        // Searches from the decor view, so any view in the activity's window is found.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Answers every question, right on even questions and wrong on odd ones; returns the number right. */
    private int answerAll(VocabularyTestActivity test, Map<String, String> correctFor) {
        // Loops once per lesson word, so it expects exactly one question per word; with 5 words it
        // answers questions 0, 2 and 4 right and returns 3.
        int right = 0;
        for (int q = 0; q < words.size(); q++) {
            // The question text is the key: for the Vietnamese test it is the English word and
            // correctFor gives its meaning.
            String correct = correctFor.get(text(test, R.id.tvQuestion));
            int chosen = -1;
            for (int id : ANSWERS) {
                boolean isCorrect = text(test, id).equals(correct);
                // On even questions this picks a button with the correct text, on odd ones a
                // button without it; if none fits, chosen stays -1 and the click below throws.
                if (isCorrect == (q % 2 == 0)) chosen = id;
            }
            test.findViewById(chosen).performClick();
            // The count comes from the intended choice, not from the screen, so assertResult
            // checks that the activity scored the same way.
            if (q % 2 == 0) right++;
            idle(1100);
        }
        return right;
    }

    /**
     * Reads the dialog shown last; the labels must match exactly, for example "Correct: 3".
     */
    private void assertResult(int correct, int wrong, int unanswered) {
        Dialog result = openDialog();
        assertNotNull("no result dialog", result);
        View root = result.getWindow().getDecorView();
        assertEquals("Correct: " + correct, text(root, R.id.tvResultCorrect));
        assertEquals("Wrong: " + wrong, text(root, R.id.tvResultWrong));
        assertEquals("Unanswered: " + unanswered, text(root, R.id.tvResultUnanswered));
    }

    @Test
    public void rememberViScoresEachAnswerAndEndsInTheResult() {
        VocabularyTestActivity test = startPractice(R.id.btnRememberVi);
        // The title is the lesson name followed by " Remember 1", and the counter starts at "1/"
        // plus the word count.
        assertEquals(lesson + " Remember 1", test.getTitle().toString());
        assertEquals("1/" + words.size(), text(test, R.id.tvCountTitle));
        int right = answerAll(test, meaningOf);
        // Every question gets an answer, so the number wrong is the rest and none are unanswered.
        assertResult(right, words.size() - right, 0);
    }

    @Test
    public void rememberEnAsksTheMeaningAndEndsInTheResult() {
        VocabularyTestActivity test = startPractice(R.id.btnRememberEn);
        // In this test the question is a meaning and the answer is the English word, so the
        // question must be a key of wordOf.
        assertTrue(wordOf.containsKey(text(test, R.id.tvQuestion)));
        int right = answerAll(test, wordOf);
        assertResult(right, words.size() - right, 0);
    }

    @Test
    public void listenOnePlaysTheOptionsAndScoresTheSubmittedOne() {
        VocabularyTestActivity test = startPractice(R.id.btnListenTestOne);
        // Submitting before any option is picked must show "Please pick an answer" somewhere in
        // the window's text.
        test.findViewById(R.id.fabSubmitTest).performClick();
        idle(100);
        assertTrue(VocabularyScreensTest.texts(test.getWindow().getDecorView()).contains("Please pick an answer"));
        for (int q = 0; q < words.size(); q++) {
            // The question shows a meaning; the correct option is its English word.
            String correct = wordOf.get(text(test, R.id.tvQuestion));
            int chosen = -1;
            for (int id : SPEAKERS) {
                test.findViewById(id).performClick();
                // After each play click, lastSpoken is compared with the correct word, using the
                // same even-right, odd-wrong rule as answerAll.
                if (lastSpoken().equals(correct) == (q % 2 == 0)) chosen = id;
            }
            test.findViewById(chosen).performClick();
            test.findViewById(R.id.fabSubmitTest).performClick();
            test.findViewById(R.id.fabSubmitTest).performClick();
            idle(1100);
        }
        // This count is computed rather than tallied: 5 questions give (5 + 1) / 2 = 3 right,
        // namely questions 0, 2 and 4.
        int right = (words.size() + 1) / 2;
        assertResult(right, words.size() - right, 0);
    }

    @Test
    public void listenTwoSpeaksTheWordAndEndsInTheResult() {
        VocabularyTestActivity test = startPractice(R.id.btnListenTestTwo);
        int right = 0;
        for (int q = 0; q < words.size(); q++) {
            // The spoken word is read only after this idle call, so the test relies on the
            // question having been spoken by then.
            idle(600);
            // The question is the spoken English word; its meaning is the text of the right answer
            // button.
            String correct = meaningOf.get(lastSpoken());
            assertNotNull(correct);
            for (int id : ANSWERS) {
                if (text(test, id).equals(correct)) {
                    test.findViewById(id).performClick();
                    right++;
                    break;
                }
            }
            idle(1100);
        }
        // Each question must have had a button with the right meaning, so every question counts as
        // right.
        assertEquals(words.size(), right);
        assertResult(right, 0, 0);
    }

    @Test
    public void writeAcceptsTheLettersOfTheWordInOrder() {
        // opened from the Slang flash cards, whose practice button is btnRight1 too
        cardsScreen = SlangVocabularyActivity.class;
        String slang = ModelSlang.getCategories().get(0).getTitle();
        useLesson(slang, ModelSlang.getVocHasLessonCategory(slang));
        VocabularyTestActivity test = startPractice(R.id.btnWriteTest);
        // The question shows a meaning; the word to type is its English form.
        String word = wordOf.get(text(test, R.id.tvQuestion));
        GridLayout keyboard = test.findViewById(R.id.layoutKeyboard);
        TextView written = test.findViewById(R.id.edResultWrite);
        for (int k = 0; k < keyboard.getChildCount(); k++) {
            Button b = (Button) keyboard.getChildAt(k);
            // Taps the first visible key that is not the word's first letter; substring(0, 1)
            // throws on an empty word.
            if (b.getVisibility() == View.VISIBLE && !b.getText().toString().equals(word.substring(0, 1))) {
                b.performClick();
                break;
            }
        }
        // A wrong first letter must leave the written field empty.
        assertEquals("", written.getText().toString());
        for (int i = 0; i < word.length(); i++) {
            String letter = String.valueOf(word.charAt(i));
            for (int k = 0; k < keyboard.getChildCount(); k++) {
                Button b = (Button) keyboard.getChildAt(k);
                // Disabled or hidden keys are passed over; if no key matches a letter, that letter
                // is skipped and the equality check below fails.
                if (b.isEnabled() && b.getVisibility() == View.VISIBLE && b.getText().toString().equals(letter)) {
                    b.performClick();
                    break;
                }
            }
        }
        assertEquals(word, written.getText().toString());
        // Once the whole word is written and this idle call has run, the test must be on question
        // 2 with a cleared field; this counter is tvNumberQuestion, not the tvCountTitle used by
        // the other tests.
        idle(2500);
        assertEquals("2/" + words.size(), text(test, R.id.tvNumberQuestion));
        assertEquals("", written.getText().toString());
    }

    @Test
    public void questionsHaveFourDistinctOptionsWithTheAnswer() {
        // Copying widens List<LessonVocabulary> to the base type the builder takes, since Java
        // generics are invariant.
        List<VocaVocabularyBase> list = new ArrayList<VocaVocabularyBase>(words);
        ArrayList<VocaQuestion> questions = ModelVocaQuestion.getVietnameseQuestion(list);
        assertEquals(words.size(), questions.size());
        for (VocaQuestion question : questions) {
            HashSet<String> options = new HashSet<>();
            for (VocaQuestion.AnswerSet answer : question.getAnswerSet()) options.add(answer.getAnswer());
            // A HashSet drops duplicates, so a size of 4 proves the four options differ; a
            // repeated option would give 3.
            assertEquals(4, options.size());
            assertTrue(options.contains(question.getCorrectAnswer()));
            // The question is a meaning, and its English word from the lesson must be the correct
            // answer.
            assertEquals(question.getCorrectAnswer(), wordOf.get(question.getQuestion()));
        }
    }
}
