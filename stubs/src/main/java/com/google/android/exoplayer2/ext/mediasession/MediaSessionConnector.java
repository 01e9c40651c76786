// Stand-in for ExoPlayer 2's MediaSessionConnector (com.google.android.exoplayer, which no registry here serves):
// own code written from the app's calls, playing through android.media.MediaPlayer.
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.Player;

/**
 * The media session's play, pause, seek and stop commands go to the player, and the player's state
 * and position go to the session, whose queue the queue navigator publishes.
 */
public final class MediaSessionConnector {

    /** Publishes the session's queue from the player. */
    public interface QueueNavigator {
        void onTimelineChanged(Player player);
    }

    private final MediaSessionCompat mediaSession;
    private QueueNavigator queueNavigator;
    private Player player;

    /**
     * Republishes only on state changes, so a seek or speed change reaches the session only with
     * the next state change; the library's connector also republishes on position discontinuities
     * and playback parameter changes.
     */
    private final Player.EventListener playerListener = new Player.DefaultEventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            publishState();
        }
    };

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                if (player != null) player.setPlayWhenReady(true);
            }

            @Override
            public void onPause() {
                if (player != null) player.setPlayWhenReady(false);
            }

            @Override
            public void onSeekTo(long pos) {
                if (player != null) player.seekTo(pos);
            }

            @Override
            public void onStop() {
                if (player != null) player.stop();
            }
        });
    }

    public void setQueueNavigator(QueueNavigator queueNavigator) {
        this.queueNavigator = queueNavigator;
    }

    public void setPlayer(Player player) {
        if (this.player != null) this.player.removeListener(playerListener);
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
            if (queueNavigator != null) queueNavigator.onTimelineChanged(player);
        }
        publishState();
    }

    private void publishState() {
        int state = PlaybackStateCompat.STATE_NONE;
        long position = 0;
        float speed = 0;
        if (player != null) {
            position = player.getCurrentPosition();
            switch (player.getPlaybackState()) {
                case Player.STATE_BUFFERING:
                    state = PlaybackStateCompat.STATE_BUFFERING;
                    break;
                case Player.STATE_READY:
                    state = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                    break;
                case Player.STATE_ENDED:
                    state = PlaybackStateCompat.STATE_STOPPED;
                    break;
            }
            if (state == PlaybackStateCompat.STATE_PLAYING) speed = player.getPlaybackParameters().speed;
        }
        // The same actions are offered in every state, unlike the library, which works them out
        // from the player and its navigator.
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SEEK_TO
                        | PlaybackStateCompat.ACTION_STOP)
                .setState(state, position, speed)
                .build());
    }
}
