package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2's BandwidthMeter (ExoPlayer isn't served here). Nothing reads an
 * estimate, so it has no members.
 */
public interface BandwidthMeter {
}
