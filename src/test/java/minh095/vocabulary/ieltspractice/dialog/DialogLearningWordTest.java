/*
 * A single Robolectric test that opens the first idioms lesson's flash cards and taps
 * btnSubmitAll. It checks that the DialogLearningWord this opens shows the current word and its
 * meaning and hides the phonetic and example fields. It then checks that the dialog's speak button
 * sends the word to TextToSpeech, read back through Robolectric's TextToSpeech shadow.
 */
package minh095.vocabulary.ieltspractice.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.vocabularies.IdomsVocabularyActivity;
import minh095.vocabulary.ieltspractice.model.ModelIdoms;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class DialogLearningWordTest {

    /**
     * Returns null unless the view is VISIBLE, so assertNull below means the field is invisible or
     * gone.
     */
    private static String shown(DialogLearningWord dialog, int id) {
        TextView view = dialog.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void showsTheWordAndTheMeaningItsCallerHandsAndSpeaksTheWord() {
        String lesson = ModelIdoms.getCategories().get(0).getTitle();
        List<LessonVocabulary> words = ModelIdoms.getVocHasLessonCategory(lesson);
        IdomsVocabularyActivity cards = Robolectric.buildActivity(IdomsVocabularyActivity.class,
                new Intent().putExtra("lesson_name", lesson)).setup().get();
        // The main looper is drained before the pager's position is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The word is chosen by the pager's current index, so the test does not assume the lesson
        // opens on its first word.
        LessonVocabulary word = words.get(((ViewPager) cards.findViewById(R.id.viewPagerFlashCard)).getCurrentItem());

        cards.findViewById(R.id.btnSubmitAll).performClick();
        // The cast fails if the latest dialog is of another type.
        DialogLearningWord dialog = (DialogLearningWord) ShadowDialog.getLatestDialog();
        assertEquals(word.getVocaEn(), shown(dialog, R.id.tvWord));
        assertNull(shown(dialog, R.id.tvPhonetic));
        assertEquals(word.getVocaVi(), shown(dialog, R.id.tvMeaning));
        assertNull(shown(dialog, R.id.tvExample));

        dialog.findViewById(R.id.btnSpeak).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(word.getVocaEn(), shadowOf(tts).getLastSpokenText());
    }
}
