// Stand-in for ExoPlayer 2's PlayerNotificationManager (com.google.android.exoplayer, which no registry here serves):
// own code written from the app's calls, playing through android.media.MediaPlayer.
package com.google.android.exoplayer2.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.Player;

/**
 * While the player is buffering or ready it shows a media notification with the adapter's title,
 * text and large icon and a play/pause action (plus a back-to-start action when navigation actions
 * are on) that goes through the control dispatcher. It removes the notification when the player is
 * idle or has ended, and tells the listener when the user dismisses it.
 */
public class PlayerNotificationManager {

    public interface MediaDescriptionAdapter {
        String getCurrentContentTitle(Player player);

        PendingIntent createCurrentContentIntent(Player player);

        String getCurrentContentText(Player player);

        Bitmap getCurrentLargeIcon(Player player, BitmapCallback callback);
    }

    public interface NotificationListener {
        void onNotificationStarted(int notificationId, Notification notification);

        void onNotificationCancelled(int notificationId);
    }

    /** For a large icon loaded later; the app hands its icon back at once. */
    public final class BitmapCallback {
    }

    private static final String ACTION_PLAY = "com.google.android.exoplayer.play";
    private static final String ACTION_PAUSE = "com.google.android.exoplayer.pause";
    private static final String ACTION_PREVIOUS = "com.google.android.exoplayer.prev";
    private static final String ACTION_DISMISS = "com.google.android.exoplayer.dismiss";

    private final Context context;
    private final String channelId;
    private final int notificationId;
    private final MediaDescriptionAdapter mediaDescriptionAdapter;
    private NotificationListener notificationListener;
    /**
     * Starts null here, unlike the library, which starts with a default dispatcher; the play,
     * pause and previous actions call it, so it must be set before the notification can be used.
     */
    private ControlDispatcher controlDispatcher;
    private MediaSessionCompat.Token mediaSessionToken;
    private boolean useNavigationActions = true;
    private Player player;
    private boolean shown;
    private boolean receiverRegistered;

    private final Player.EventListener playerListener = new Player.DefaultEventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            update();
        }
    };

    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_DISMISS.equals(action)) {
                shown = false;
                if (notificationListener != null) notificationListener.onNotificationCancelled(notificationId);
            } else if (player != null) {
                if (ACTION_PLAY.equals(action)) {
                    controlDispatcher.dispatchSetPlayWhenReady(player, true);
                } else if (ACTION_PAUSE.equals(action)) {
                    controlDispatcher.dispatchSetPlayWhenReady(player, false);
                } else if (ACTION_PREVIOUS.equals(action)) {
                    // Always seeks to the start of window 0, whereas the library's previous action
                    // goes to the previous window when there is one and playback is near its
                    // start.
                    controlDispatcher.dispatchSeekTo(player, 0, 0);
                }
            }
        }
    };

    public PlayerNotificationManager(Context context, String channelId, int notificationId,
                                     MediaDescriptionAdapter mediaDescriptionAdapter) {
        this.context = context.getApplicationContext();
        this.channelId = channelId;
        this.notificationId = notificationId;
        this.mediaDescriptionAdapter = mediaDescriptionAdapter;
    }

    /** Makes the notification channel (Android 8 and later) and a manager posting into it. */
    public static PlayerNotificationManager createWithNotificationChannel(Context context, String channelId,
            int channelName, int notificationId, MediaDescriptionAdapter mediaDescriptionAdapter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getString(channelName), NotificationManager.IMPORTANCE_LOW));
        }
        return new PlayerNotificationManager(context, channelId, notificationId, mediaDescriptionAdapter);
    }

    public void setNotificationListener(NotificationListener notificationListener) {
        this.notificationListener = notificationListener;
    }

    public void setUseNavigationActions(boolean useNavigationActions) {
        this.useNavigationActions = useNavigationActions;
        if (shown) showNotification();
    }

    public void setControlDispatcher(ControlDispatcher controlDispatcher) {
        this.controlDispatcher = controlDispatcher;
    }

    public void setMediaSessionToken(MediaSessionCompat.Token token) {
        this.mediaSessionToken = token;
        if (shown) showNotification();
    }

    public void setPlayer(Player player) {
        if (this.player == player) return;
        if (this.player != null) this.player.removeListener(playerListener);
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
            if (!receiverRegistered) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(ACTION_PLAY);
                filter.addAction(ACTION_PAUSE);
                filter.addAction(ACTION_PREVIOUS);
                filter.addAction(ACTION_DISMISS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(actionReceiver, filter);
                }
                receiverRegistered = true;
            }
        } else if (receiverRegistered) {
            context.unregisterReceiver(actionReceiver);
            receiverRegistered = false;
        }
        update();
    }

    private void update() {
        int state = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        if (state == Player.STATE_BUFFERING || state == Player.STATE_READY) {
            showNotification();
        } else if (shown) {
            shown = false;
            NotificationManagerCompat.from(context).cancel(notificationId);
        }
    }

    private void showNotification() {
        boolean first = !shown;
        shown = true;
        // The BitmapCallback handed over has no members, so an icon the adapter means to deliver
        // later never reaches the notification, unlike the library's callback, which reposts with
        // it. No ongoing flag is set, so the notification can be swiped away while playing, unlike
        // the library, whose notification is ongoing by default.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(mediaDescriptionAdapter.getCurrentContentTitle(player))
                .setContentText(mediaDescriptionAdapter.getCurrentContentText(player))
                .setContentIntent(mediaDescriptionAdapter.createCurrentContentIntent(player))
                .setLargeIcon(mediaDescriptionAdapter.getCurrentLargeIcon(player, new BitmapCallback()))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setDeleteIntent(broadcast(ACTION_DISMISS))
                .setOnlyAlertOnce(true);
        int actions = 0;
        if (useNavigationActions) {
            builder.addAction(android.R.drawable.ic_media_previous, "Previous", broadcast(ACTION_PREVIOUS));
            actions++;
        }
        if (player.getPlayWhenReady()) {
            builder.addAction(android.R.drawable.ic_media_pause, "Pause", broadcast(ACTION_PAUSE));
        } else {
            builder.addAction(android.R.drawable.ic_media_play, "Play", broadcast(ACTION_PLAY));
        }
        androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app.NotificationCompat.MediaStyle()
                .setShowActionsInCompactView(actions);
        if (mediaSessionToken != null) style.setMediaSession(mediaSessionToken);
        builder.setStyle(style);
        Notification notification = builder.build();
        NotificationManagerCompat.from(context).notify(notificationId, notification);
        if (first && notificationListener != null) {
            notificationListener.onNotificationStarted(notificationId, notification);
        }
    }

    private PendingIntent broadcast(String action) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        return PendingIntent.getBroadcast(context, notificationId, intent, flags);
    }
}
