/*
 * Drives the save-fish game the way a user reaches it: setUp builds the idioms card screen for the
 * first category, taps through the practice dialog and builds the game from the intent that screen
 * started. setUp also records each lesson word's Vietnamese-to-English pair, so answer() can find
 * the right or wrong button from the question text. idle() moves the paused main looper forward in
 * 16 ms frames and draws the window each frame, because the game's view animations only step as
 * they are drawn. The tests' timings (answer pace, five-second runs, the 700 ms before restarting)
 * all depend on that frame loop.
 */
package minh095.vocabulary.ieltspractice.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.vocabularies.IdomsVocabularyActivity;
import minh095.vocabulary.ieltspractice.model.ModelIdoms;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The "save fish" game opened from a lesson's practice dialog. */
@RunWith(RobolectricTestRunner.class)
public class RunTimeGameTest {
    /**
     * Every frame is drawn into this one shared 400x800 bitmap; its pixels are never read, and
     * drawing is only there so the animations advance.
     */
    private static final Canvas SCREEN = new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888));
    /**
     * Keyed by the question text (Vietnamese), giving the English answer expected on one of the
     * two buttons.
     */
    private final Map<String, String> wordOf = new HashMap<>();
    private RunTimeGame game;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // The fish swims for ever: frames come with the clock, as on a device, and view animations
        // run as the screen is drawn.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ShadowView.setUseRealViewAnimations(true);
        String lesson = ModelIdoms.getCategories().get(0).getTitle();
        for (LessonVocabulary w : ModelIdoms.getVocHasLessonCategory(lesson)) wordOf.put(w.getVocaVi(), w.getVocaEn());
        IdomsVocabularyActivity cards = Robolectric.buildActivity(IdomsVocabularyActivity.class,
                new Intent().putExtra("lesson_name", lesson)).setup().get();
        cards.findViewById(R.id.btnRight1).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnGameMini).performClick();
        // Built from the intent the card screen started, so the game gets whatever extras the
        // dialog's button put on it.
        game = Robolectric.buildActivity(RunTimeGame.class, shadowOf(cards).getNextStartedActivity()).setup().get();
        // the water comes in (1.5 s), then the start button zooms in (0.6 s)
        idle(2500);
    }

    /** Lets the time pass frame by frame, drawing the screen at each frame. */
    private void idle(long ms) {
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (game == null) continue;
            View screen = game.getWindow().getDecorView();
            Object attachInfo = ReflectionHelpers.getField(screen, "mAttachInfo");
            // Stamping the current uptime as the drawing time lets each draw see the clock just
            // advanced by idleFor.
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            screen.draw(SCREEN);
        }
    }

    private String score() {
        return ((TextView) game.findViewById(R.id.tvScore)).getText().toString();
    }

    private void answer(boolean right) {
        String correct = wordOf.get(((TextView) game.findViewById(R.id.tvQuestion)).getText().toString());
        Button one = game.findViewById(R.id.btnOne);
        // Picks button one when whether it shows the correct word matches right, else button two;
        // for example right=false with the correct word on button one gives true != false, so
        // button two is tapped.
        Button pick = one.getText().toString().equals(correct) == right ? one : (Button) game.findViewById(R.id.btnTwo);
        pick.performClick();
        // a player's pace: the water has risen before the next answer
        idle(500);
    }

    private int bestScore() {
        // Stored in the "high_score" preferences file under the same key; 0 before any round has
        // ended.
        return game.getSharedPreferences("high_score", Context.MODE_PRIVATE).getInt("high_score", 0);
    }

    private String snackbar() {
        TextView text = game.findViewById(com.google.android.material.R.id.snackbar_text);
        // Empty when no snackbar is showing, so the assertion message stays readable.
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void rightAnswersScoreAndTheBestScoreIsKept() {
        Button start = game.findViewById(R.id.imgStartGame);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        idle(200);
        assertEquals("0", score());
        answer(true);
        assertEquals("1", score());
        assertEquals(300, game.aniBack.getDuration());
        // three of the five seconds pass: the water has sunk deeper and takes longer to rise
        idle(3000);
        answer(true);
        assertEquals("2", score());
        assertTrue(game.aniBack.getDuration() > 500);
        assertEquals(5000, game.aniRun.getDuration());
        // No answer comes, so the five-second run ends the round; the best score of 2 is saved and
        // reported as new.
        idle(6500);
        assertEquals(2, bestScore());
        assertTrue(snackbar(), snackbar().contains("New Best Score : 2"));
        assertEquals(View.INVISIBLE, game.findViewById(R.id.btnOne).getVisibility());

        idle(700);
        // The second round scores only 1, below the saved 2, so the best stays and the snackbar
        // shows both numbers.
        start.performClick();
        idle(200);
        assertEquals("0", score());
        answer(true);
        idle(5600);
        assertEquals(2, bestScore());
        assertTrue(snackbar(), snackbar().contains("Score : 1\t-\tBest : 2"));
    }

    @Test
    public void aWrongAnswerEndsTheRound() {
        game.findViewById(R.id.imgStartGame).performClick();
        idle(200);
        answer(true);
        // The wrong answer ends the round at once, saving 1 as the best score.
        answer(false);
        assertEquals(View.INVISIBLE, game.findViewById(R.id.btnOne).getVisibility());
        assertEquals(1, bestScore());
        idle(700);
        assertEquals(View.VISIBLE, game.findViewById(R.id.imgStartGame).getVisibility());
    }
}
