// Stand-in for ExoPlayer 2's DefaultTrackSelector (com.google.android.exoplayer, which no registry here serves):
// own code written from the app's calls, playing through android.media.MediaPlayer.
package com.google.android.exoplayer2.trackselection;

/**
 * The player plays a single audio track, so there is nothing to select.
 */
public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
