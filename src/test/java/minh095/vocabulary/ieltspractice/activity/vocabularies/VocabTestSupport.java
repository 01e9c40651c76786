/*
 * Collects the Robolectric steps the vocabulary screen tests share. These give every MediaPlayer
 * source a length, advance the main looper clock and read the last text spoken by TextToSpeech.
 * They also lay views out so RecyclerView rows bind, and find the dialog that is currently shown.
 */
package minh095.vocabulary.ieltspractice.activity.vocabularies;

import android.app.Dialog;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the vocabulary screen tests. */
final class VocabTestSupport {
    private VocabTestSupport() {
    }

    /** Every sound "loads" and lasts 300 ms, as on a device. */
    static void allowSounds() {
        // A prepare delay of zero makes each sound ready as soon as it is prepared.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String lastSpoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Null when no TextToSpeech instance has been created yet.
        return tts == null ? null : shadowOf(tts).getLastSpokenText();
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 4000);
    }

    static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Dialog openDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was made or the latest one is no longer showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
