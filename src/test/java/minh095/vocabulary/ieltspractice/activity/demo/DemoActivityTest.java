/*
 * Drives DemoActivity's grammar quiz through Robolectric. Each row's question text is looked up
 * among the GrammarQuestion1 records to find which radio button is right or wrong. The submit
 * button raises an AlertDialog whose message is read back. The test checks that a second row
 * appears and that each row's answer is scored against its own question. The main looper clock is
 * advanced between steps so delayed work runs before rows or dialogs are read.
 */
package minh095.vocabulary.ieltspractice.activity.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.model.ModelGrammarQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.GrammarQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.GrammarQuestion1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

    private static View row(RecyclerView list, int position) {
        // Only rows the RecyclerView has bound have a holder; for any other position this call
        // throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks the right (or a wrong) option of the question shown in the row. */
    private static void answer(View row, boolean right) {
        String question = ((TextView) row.findViewById(R.id.textViewQuestion)).getText().toString();
        for (GrammarQuestion q : ModelGrammarQuestion.getAll(GrammarQuestion1.class)) {
            if (q.getQuestion().equals(question)) {
                // The wrong pick is the option after the right one, wrapping round: with four
                // answers and correct index 3 it taps index 0.
                int index = right ? q.getCorrectIndex() : (q.getCorrectIndex() + 1) % q.getAnswersArray().length;
                int[] ids = {R.id.check_1, R.id.check_2, R.id.check_3, R.id.check_4, R.id.check_5, R.id.check_6};
                ((RadioButton) row.findViewById(ids[index])).performClick();
                return;
            }
        }
        // No record has the shown text, so the row cannot be answered; the error message is that
        // text.
        throw new AssertionError(question);
    }

    private static String result(DemoActivity activity) {
        activity.findViewById(R.id.fabSubmit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    @Test
    public void eachAnswerIsScoredAgainstItsOwnQuestion() {
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        answer(row(list, 0), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Correct : 1/1", result(activity));
        // After the first submit the list is expected to hold a second, different question.
        assertEquals(2, list.getAdapter().getItemCount());
        String first = ((TextView) row(list, 0).findViewById(R.id.textViewQuestion)).getText().toString();
        String second = ((TextView) row(list, 1).findViewById(R.id.textViewQuestion)).getText().toString();
        assertNotEquals(first, second);

        answer(row(list, 1), false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Correct : 1/2", result(activity));
    }
}
