package minh095.vocabulary.ieltspractice.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import minh095.vocabulary.ieltspractice.util.AppUtils;

/**
 * Starts the lock-screen quiz (DisplayService) when the screen turns on while the "lock_screen"
 * setting is on. The system delivers ACTION_SCREEN_ON only to receivers registered at runtime,
 * so the application registers it once at start.
 */
public class LockScreenReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        context.registerReceiver(new LockScreenReceiver(), new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppUtils.getAppSettings(context).getBoolean("lock_screen", false)) {
            context.startService(new Intent(context, DisplayService.class));
        }
    }
}
