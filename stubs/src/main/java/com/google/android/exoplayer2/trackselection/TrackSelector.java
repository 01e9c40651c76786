package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2's TrackSelector (ExoPlayer isn't served here). The player plays a
 * single audio track, so there is nothing to select.
 */
public abstract class TrackSelector {
}
