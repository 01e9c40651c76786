package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2's TrackSelection (ExoPlayer isn't served here). The player plays a
 * single audio track, so there is nothing to select.
 */
public interface TrackSelection {

    interface Factory {
    }
}
