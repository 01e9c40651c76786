package minh095.vocabulary.ieltspractice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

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
    private final Map<String, String> wordOf = new HashMap<>();
    private RunTimeGame game;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
        String lesson = ModelIdoms.getCategories().get(0).getTitle();
        for (LessonVocabulary w : ModelIdoms.getVocHasLessonCategory(lesson)) wordOf.put(w.getVocaVi(), w.getVocaEn());
        IdomsVocabularyActivity cards = Robolectric.buildActivity(IdomsVocabularyActivity.class,
                new Intent().putExtra("lesson_name", lesson)).setup().get();
        cards.findViewById(R.id.btnRight1).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnGameMini).performClick();
        game = Robolectric.buildActivity(RunTimeGame.class, shadowOf(cards).getNextStartedActivity()).setup().get();
        idle(2000);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String score() {
        return ((TextView) game.findViewById(R.id.tvScore)).getText().toString();
    }

    private void answer(boolean right) {
        String correct = wordOf.get(((TextView) game.findViewById(R.id.tvQuestion)).getText().toString());
        Button one = game.findViewById(R.id.btnOne);
        Button pick = one.getText().toString().equals(correct) == right ? one : (Button) game.findViewById(R.id.btnTwo);
        pick.performClick();
        idle(50);
    }

    private int bestScore() {
        return game.getSharedPreferences("high_score", Context.MODE_PRIVATE).getInt("high_score", 0);
    }

    @Test
    public void rightAnswersScoreAndALossKeepsTheBestScore() {
        Button start = game.findViewById(R.id.imgStartGame);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals("0", score());
        answer(true);
        assertEquals("1", score());
        answer(true);
        assertEquals("2", score());
        answer(false);
        assertEquals(2, bestScore());
        assertEquals(View.VISIBLE, start.getVisibility());

        idle(1000);
        start.performClick();
        assertEquals("0", score());
        answer(true);
        answer(false);
        assertEquals(2, bestScore());
    }

    @Test
    public void theWaterReachingTheBottomEndsTheRound() {
        game.findViewById(R.id.imgStartGame).performClick();
        answer(true);
        idle(11000);
        assertEquals(1, bestScore());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.btnOne).getVisibility());
    }
}
