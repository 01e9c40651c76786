package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2's DefaultBandwidthMeter (ExoPlayer isn't served here): handed to the
 * data source and track selection factories, which the MediaPlayer-based player doesn't need.
 */
public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {

    public DefaultBandwidthMeter() {
    }
}
