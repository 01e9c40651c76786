// Stand-in for ExoPlayer 2's SimpleExoPlayer (com.google.android.exoplayer, which no registry here serves):
// own code written from the app's calls, playing through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.util.Log;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays one MediaSource through android.media.MediaPlayer and reports its states (idle, buffering,
 * ready, ended) to the listeners. A source that can't be opened leaves the player idle.
 */
public class SimpleExoPlayer implements Player {

    private static final String TAG = "SimpleExoPlayer";

    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private long pendingSeekMs;
    private boolean prepared;
    private boolean released;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                applyPlaybackParameters();
                if (pendingSeekMs > 0) {
                    mp.seekTo((int) pendingSeekMs);
                    pendingSeekMs = 0;
                }
                if (playWhenReady) {
                    mp.start();
                }
                setState(STATE_READY);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_ENDED);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // An error is only logged and the player goes back to idle, so listeners see just
                // a state change. ExoPlayer also reports errors through onPlayerError, which has
                // no counterpart in this stub's listener.
                Log.w(TAG, "playback error " + what + "/" + extra);
                prepared = false;
                mp.reset();
                setState(STATE_IDLE);
                return true;
            }
        });
    }

    /** Opens the source and prepares it; the player is ready once MediaPlayer has prepared. */
    public void prepare(MediaSource mediaSource) {
        if (released) return;
        prepared = false;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, mediaSource.getUri(), mediaSource.getRequestHeaders());
            mediaPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
            setState(STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A source that can't be opened ends in idle the same way, with no error reported to
            // listeners.
            Log.w(TAG, "can't open " + mediaSource.getUri(), e);
            mediaPlayer.reset();
            setState(STATE_IDLE);
        }
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        if (prepared && playbackState == STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        notifyListeners();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        // Any mode other than off makes the single MediaPlayer loop its one source. ExoPlayer's
        // repeat modes work across a playlist of windows.
        this.repeatMode = repeatMode;
        if (!released) {
            mediaPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
        }
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void seekTo(long positionMs) {
        if (released) return;
        if (prepared) {
            mediaPlayer.seekTo((int) positionMs);
            if (playbackState == STATE_ENDED) {
                setState(STATE_READY);
                if (playWhenReady) mediaPlayer.start();
            }
        } else {
            pendingSeekMs = positionMs;
        }
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : pendingSeekMs;
    }

    @Override
    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters == null ? PlaybackParameters.DEFAULT : playbackParameters;
        if (prepared) {
            applyPlaybackParameters();
        }
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    private void applyPlaybackParameters() {
        // Below API 23 speed and pitch are stored but never applied, unlike ExoPlayer, which
        // applies them on every supported version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean wasPlaying = mediaPlayer.isPlaying();
            mediaPlayer.setPlaybackParams(new PlaybackParams()
                    .setSpeed(playbackParameters.speed).setPitch(playbackParameters.pitch));
            // a speed set on a paused MediaPlayer starts it
            if (!wasPlaying && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public void stop() {
        if (released) return;
        prepared = false;
        mediaPlayer.reset();
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        if (released) return;
        released = true;
        prepared = false;
        listeners.clear();
        mediaPlayer.release();
    }

    private void setState(int state) {
        if (playbackState == state) return;
        playbackState = state;
        notifyListeners();
    }

    private void notifyListeners() {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
