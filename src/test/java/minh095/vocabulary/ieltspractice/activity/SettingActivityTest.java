/*
 * Checks that SettingActivity's controls write app settings and that a WebViewActivity built
 * afterwards follows them. nextScreen builds that later screen fresh each time, so it reads
 * whatever the settings hold at that moment. One test covers the language spinner, the
 * wrong-answer sound switch and the share and privacy buttons; one covers dark mode recreating the
 * screen; one covers the lock-screen switch, which needs the overlay permission before it stores
 * anything.
 */
package minh095.vocabulary.ieltspractice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static WebViewActivity nextScreen() {
        Intent intent = new Intent().putExtra(WebViewActivity.WEBVIEW_URL, "about:blank");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void languageAndSoundsAreStoredAndTheNextScreenFollowsThem() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Spinner selection callbacks run through the main looper, so idling settles the initial
        // selection before the stored language is read.
        shadowOf(Looper.getMainLooper()).idle();
        Spinner spinner = activity.findViewById(R.id.spLang);
        assertEquals("en", AppUtils.getTargetLanguage(activity));
        // Position 2 in the language list is the one stored as "fr", as the assertion below shows.
        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.swSoundWrong).performClick();
        assertEquals("fr", AppUtils.getTargetLanguage(activity));
        assertFalse(AppUtils.getAppSettings(activity).getBoolean("PLAY_SOUND_WRONG", true));

        activity.findViewById(R.id.btnShareApp).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));
        activity.findViewById(R.id.btnPrivacy).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        final AtomicInteger players = new AtomicInteger();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Counts only players created from here on, so earlier setup does not add to it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.incrementAndGet());
        WebViewActivity next = nextScreen();
        assertEquals("fr", next.currentLanguage);
        next.playMediaWrong();
        // The wrong-answer sound was switched off above, so no player is created for it.
        assertEquals(0, players.get());
        next.playMediaCorrect();
        // The correct-answer sound stays on and creates exactly one player.
        assertEquals(1, players.get());
    }

    @Test
    public void darkModeRecreatesTheScreenAndLaterScreensFollow() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        int light = colorPrimary(controller.get());
        controller.get().findViewById(R.id.swDarkMode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the recreation runs on the looper, the controller hands back the new instance, not
        // the one clicked.
        SettingActivity recreated = controller.get();
        int dark = ContextCompat.getColor(recreated, R.color.grey_800);
        assertTrue(light != dark);
        assertEquals(dark, colorPrimary(recreated));
        assertTrue(((SwitchCompat) recreated.findViewById(R.id.swDarkMode)).isChecked());
        // A screen built after the toggle also resolves the dark primary colour, so the choice is
        // stored, not held by one activity.
        assertEquals(dark, colorPrimary(nextScreen()));
    }

    private static int colorPrimary(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        // With reference resolving on, data holds the final colour int rather than a resource id.
        return value.data;
    }

    @Test
    public void lockScreenAsksForTheOverlayPermissionAndStoresTheGrant() {
        ShadowSettings.setCanDrawOverlays(false);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchCompat lock = activity.findViewById(R.id.swLockScreen);
        assertFalse(lock.isChecked());

        // The first pass denies the permission and the second grants it, each starting from the
        // same switched-off state.
        for (boolean granted : new boolean[]{false, true}) {
            lock.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
            assertEquals("package:" + activity.getPackageName(), request.intent.getDataString());
            // Nothing is stored while the permission request is still open.
            assertFalse(AppUtils.getAppSettings(activity).getBoolean("lock_screen", false));

            ShadowSettings.setCanDrawOverlays(granted);
            // The result code is CANCELED in both passes; the switch and setting follow whether
            // overlays can be drawn, not the code.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(granted, lock.isChecked());
            assertEquals(granted, AppUtils.getAppSettings(activity).getBoolean("lock_screen", false));
            // Resets the permission so the next pass again goes through the dialog and request.
            ShadowSettings.setCanDrawOverlays(false);
        }
        lock.performClick();
        // The default true makes this pass only if turning the switch off actually wrote false.
        assertFalse(AppUtils.getAppSettings(activity).getBoolean("lock_screen", true));
    }
}
