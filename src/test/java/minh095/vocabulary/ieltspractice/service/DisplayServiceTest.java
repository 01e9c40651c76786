/*
 * Robolectric tests of the lock-screen quiz. A screen-on broadcast must start DisplayService only
 * while the "lock_screen" setting is true. Once created, the service adds one overlay window with
 * a question: a wrong answer relabels its button, and the right one removes the overlay and stops
 * the service. The service's call listening ends only on destroy. The disable button, once
 * confirmed, opens LessonActivity and also removes the overlay and stops the service.
 */
package minh095.vocabulary.ieltspractice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.LessonActivity;
import minh095.vocabulary.ieltspractice.model.pojo.QuestionORM;
import minh095.vocabulary.ieltspractice.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class DisplayServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void screenOnStartsTheQuizOnlyWhenTheSettingIsOn() {
        // The off pass runs first; each pass takes the next recorded service start, so a start
        // left over from one pass would not be read by the other.
        for (boolean on : new boolean[]{false, true}) {
            // commit writes the setting before the broadcast is sent.
            AppUtils.getAppSettings(app).edit().putBoolean("lock_screen", on).commit();
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            // The broadcast reaches its receiver only when the main looper runs.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedService();
            if (on) {
                assertEquals(DisplayService.class.getName(), started.getComponent().getClassName());
            } else {
                assertNull(started);
            }
        }
    }

    private List<View> overlays() {
        // The views added through the window manager, which is where the service puts its overlay.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** The button holding the right answer of the question shown, or else one holding a wrong one. */
    private static Button answer(View lock, boolean right) {
        String question = ((TextView) lock.findViewById(R.id.tvQuestionLockScreen)).getText().toString();
        String correct = null;
        for (QuestionORM q : new Select().from(QuestionORM.class).<QuestionORM>execute()) {
            if (q.getQuestion().equals(question)) {
                correct = q.getCorrectAnswer();
            }
        }
        for (int id : new int[]{R.id.btnLockOne, R.id.btnLockTwo, R.id.btnLockThree, R.id.btnLockFour}) {
            Button button = lock.findViewById(id);
            if (button.getText().toString().equals(correct) == right) {
                return button;
            }
        }
        throw new AssertionError("no " + right + " answer for " + question);
    }

    @Test
    public void quizMarksAWrongAnswerClosesOnTheRightOneAndDisableOpensTheLessons() {
        ServiceController<DisplayService> controller = Robolectric.buildService(DisplayService.class).create();
        // create alone must add exactly one overlay.
        assertEquals(1, overlays().size());
        View lock = overlays().get(0);
        Button wrong = answer(lock, false);
        wrong.performClick();
        // A wrong answer relabels only that button; the overlay stays and the service keeps
        // running.
        assertEquals("Wrong ^^!", wrong.getText().toString());
        assertEquals(1, overlays().size());
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());

        // The same overlay view is read again to find the right answer.
        answer(lock, true).performClick();
        assertEquals(0, overlays().size());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        // the stopped service stops listening for calls
        TelephonyManager phone = (TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE);
        // Call listening is still on after the service stops itself; only destroy turns it off.
        assertEquals(PhoneStateListener.LISTEN_CALL_STATE, shadowOf(phone).getEventFlags());
        controller.destroy();
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(phone).getEventFlags());

        // A fresh service; the first overlay was removed, so index 0 is the new one.
        controller = Robolectric.buildService(DisplayService.class).create();
        overlays().get(0).findViewById(R.id.btnDisableLockScreen).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The start of the lessons screen is read only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent lessons = shadowOf(app).getNextStartedActivity();
        assertEquals(LessonActivity.class.getName(), lessons.getComponent().getClassName());
        assertEquals(0, overlays().size());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
