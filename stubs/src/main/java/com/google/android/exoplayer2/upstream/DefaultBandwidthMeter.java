// Stand-in for ExoPlayer 2's DefaultBandwidthMeter (com.google.android.exoplayer, which no registry here serves):
// own code written from the app's calls, playing through android.media.MediaPlayer.
package com.google.android.exoplayer2.upstream;

/**
 * Handed to the data source and track selection factories, which the MediaPlayer-based player
 * doesn't need.
 */
public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {

    public DefaultBandwidthMeter() {
    }
}
