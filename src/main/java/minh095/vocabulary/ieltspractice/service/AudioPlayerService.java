/*
 * Binds a playback notification and a media session to an ExoPlayer that the listening screen
 * owns; the player is not created here. The service reads the player and the lesson model from
 * static fields of ListeningQuizActivity when it is created, so those fields must be set before
 * the service starts. If either is null, nothing is wired. When both are set, CreateNotification
 * connects a PlayerNotificationManager, a custom ControlDispatcher and a MediaSessionConnector to
 * the player, and onDestroy detaches them again. Bound clients reach the service instance, and so
 * its player and model, through LocalBinder.
 */
package minh095.vocabulary.ieltspractice.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.listen.ListeningQuizActivity;
import minh095.vocabulary.ieltspractice.model.pojo.ListeningNew;

public class AudioPlayerService extends Service {

    /**
     * Reset to a new list on every CreateNotification call, and that call adds at most one manager
     * to it.
     */
    public static List<PlayerNotificationManager> playerNotificationManagers;
    public static final int PLAYBACK_NOTIFICATION_ID = 1;
    public static final String PLAYBACK_CHANNEL_ID = "playback_channel";
    public static final String MEDIA_SESSION_TAG = "audio_demo";
    private PlayerNotificationManager playerNotificationManager;
    private MediaSessionCompat mediaSession;
    private MediaSessionConnector mediaSessionConnector;
    private Player.EventListener playerListener;
    private Context context;
    /**
     * Taken from ListeningQuizActivity.listPlayers by getPlayer, so the service shares the
     * screen's player rather than owning one.
     */
    public SimpleExoPlayer player;
    IBinder mBinder = new LocalBinder();
    public ListeningNew model;

    /**
     * The drawable is cast straight to BitmapDrawable, so the resource must be a bitmap image; any
     * other drawable type throws ClassCastException.
     */
    public static Bitmap getBitmap(Context context, int drawableRes) {
        return ((BitmapDrawable) context.getResources().getDrawable(drawableRes)).getBitmap();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Builds the single queue entry for the media session. The media id is the model id as a
     * string, the title is "Category: " plus the type, and the description is the lesson title.
     * The same icon bitmap is set as icon, album art and display icon.
     */
    public static MediaDescriptionCompat getMediaDescriptionCompat(ListeningNew model, Context context) {
        Bundle extras = new Bundle();
        Bitmap bitmap = getBitmap(context, R.drawable.icon_256);
        extras.putParcelable(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap);
        extras.putParcelable(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, bitmap);
        return new MediaDescriptionCompat.Builder()
                .setMediaId(String.valueOf(model.getId()))
                .setIconBitmap(bitmap)
                .setTitle("Category: " + model.getType())
                .setDescription(model.getTitle())
                .setExtras(extras)
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. A recreated
        // service runs onCreate again and rereads the activity's static fields.
        return START_STICKY;
    }

    public void clearNotification() {
        // Cancels by PLAYBACK_NOTIFICATION_ID, the same id the notification manager was created
        // with, so it removes the playback notification.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(PLAYBACK_NOTIFICATION_ID);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept as a field so the anonymous adapters and clearNotification can use it later.
        context = this;
        CreateNotification();
    }

    /**
     * Setup runs in a fixed order: player, end listener, model check, notification manager, media
     * session, then connector. Any exception stops setup at that step and is swallowed, so the
     * fields keep whatever was assigned before it.
     */
    public void CreateNotification() {
        try {
            playerNotificationManagers = new ArrayList<>();
            player = getPlayer();
            if (player != null) {
                // The listener is stored so onDestroy can remove it from the shared player. It is
                // added even when model turns out to be null. Reaching STATE_ENDED clears the
                // notification.
                player.addListener(playerListener = new Player.DefaultEventListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        super.onPlayerStateChanged(playWhenReady, playbackState);
                        if (playbackState == Player.STATE_ENDED) {
                            clearNotification();
                        }
                    }
                });
                // The adapter callbacks below read this field each time they run, so they use
                // whatever model the service holds at that moment.
                model = ListeningQuizActivity.model;
                if (model != null){
                    playerNotificationManager = PlayerNotificationManager.createWithNotificationChannel(
                            context,
                            PLAYBACK_CHANNEL_ID,
                            R.string.playback_channel_name,
                            PLAYBACK_NOTIFICATION_ID,
                            new PlayerNotificationManager.MediaDescriptionAdapter() {
                                @Override
                                public String getCurrentContentTitle(Player player) {
                                    return "Category: " + model.getType();
                                }

                                @Override
                                public PendingIntent createCurrentContentIntent(Player player) {
                                    // With no content intent, tapping the notification body opens
                                    // nothing.
                                    return null;
                                }

                                @Override
                                public String getCurrentContentText(Player player) {
                                    return model.getTitle();
                                }

                                @Override
                                public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
                                    // The bitmap is returned synchronously, so the async callback
                                    // is never used.
                                    return getBitmap(context, R.drawable.icon_256);
                                }
                            }
                    );
                    playerNotificationManager.setNotificationListener(new PlayerNotificationManager.NotificationListener() {
                        @Override
                        public void onNotificationCancelled(int notificationId) {
                            // When the notification is cancelled, the service stops itself, which
                            // leads to onDestroy and the detach steps there.
                            stopSelf();
                        }

                        @Override
                        public void onNotificationStarted(int notificationId, Notification notification) {

                        }
                    });
                    // Previous and next actions are hidden because the queue navigator only ever
                    // describes one item.
                    playerNotificationManager.setUseNavigationActions(false);
                    playerNotificationManager.setPlayer(player);
                    // The windowIndex passed to seek is ignored, so seeks stay in the current
                    // window. Shuffle is refused by returning false. Stop only pauses, leaving the
                    // player intact for the listening screen.
                    playerNotificationManager.setControlDispatcher(new ControlDispatcher() {
                        @Override
                        public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
                            player.setPlayWhenReady(playWhenReady);
                            return true;
                        }

                        @Override
                        public boolean dispatchSeekTo(Player player, int windowIndex, long positionMs) {
                            player.seekTo(positionMs);
                            return true;
                        }

                        @Override
                        public boolean dispatchSetRepeatMode(Player player, int repeatMode) {
                            player.setRepeatMode(repeatMode);
                            return true;
                        }

                        @Override
                        public boolean dispatchSetShuffleModeEnabled(Player player, boolean shuffleModeEnabled) {
                            return false;
                        }

                        @Override
                        public boolean dispatchStop(Player player, boolean reset) {
                            player.setPlayWhenReady(false);
                            return true;
                        }
                    });

                    // The session is made active, and its token is given to the notification so
                    // the media-style notification links to it.
                    mediaSession = new MediaSessionCompat(this, MEDIA_SESSION_TAG);
                    mediaSession.setActive(true);
                    playerNotificationManager.setMediaSessionToken(mediaSession.getSessionToken());
                    mediaSessionConnector = new MediaSessionConnector(mediaSession);
                    // Every window index gets the description of the single current model.
                    mediaSessionConnector.setQueueNavigator(new TimelineQueueNavigator(mediaSession) {
                        @Override
                        public MediaDescriptionCompat getMediaDescription(Player player, int windowIndex) {
                            return getMediaDescriptionCompat(model, context);
                        }
                    });
                    mediaSessionConnector.setPlayer(player);
                    // Added only after every step above has succeeded.
                    playerNotificationManagers.add(playerNotificationManager);
                }
            }
        } catch (Exception e) {
            //  nothing here
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearNotification();
        // The player is shared with the listening screen, so this service's listener, notification
        // manager and connector leave it, and the session is released.
        if (playerListener != null) player.removeListener(playerListener);
        // Within CreateNotification, the connector is assigned after the notification manager and
        // the session. A non-null connector therefore means all three exist.
        if (mediaSessionConnector != null) {
            playerNotificationManager.setPlayer(null);
            mediaSessionConnector.setPlayer(null);
            mediaSession.release();
        }
    }

    /**
     * Returns element 0 of the activity's player array, or null when the array is null or empty.
     */
    public SimpleExoPlayer getPlayer() {
        if (ListeningQuizActivity.listPlayers != null && ListeningQuizActivity.listPlayers.length > 0) {
            return ListeningQuizActivity.listPlayers[0];
        }
        return null;
    }

    /**
     * Clients that bind receive this binder and call getServerInstance to get the running service.
     */
    public class LocalBinder extends Binder {
        public AudioPlayerService getServerInstance() {
            return AudioPlayerService.this;
        }
    }
}
