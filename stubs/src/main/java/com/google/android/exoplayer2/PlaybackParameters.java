// Stand-in for ExoPlayer 2's PlaybackParameters (com.google.android.exoplayer, which no registry here serves):
// own code written from the app's calls, playing through android.media.MediaPlayer.
package com.google.android.exoplayer2;

/**
 * Playback speed and pitch, 1 being normal.
 */
public final class PlaybackParameters {

    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f, 1f);

    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
