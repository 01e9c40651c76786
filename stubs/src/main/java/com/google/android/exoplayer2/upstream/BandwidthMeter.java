// Stand-in for ExoPlayer 2's BandwidthMeter (com.google.android.exoplayer, which no registry here serves):
// own code written from the app's calls, playing through android.media.MediaPlayer.
package com.google.android.exoplayer2.upstream;

/**
 * Nothing reads an estimate, so it has no members.
 */
public interface BandwidthMeter {
}
