// Stand-in for ExoPlayer 2's AdaptiveTrackSelection (com.google.android.exoplayer, which no registry here serves):
// own code written from the app's calls, playing through android.media.MediaPlayer.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

/**
 * The player plays a single audio track, so its factory only carries the bandwidth meter.
 */
public final class AdaptiveTrackSelection {

    private AdaptiveTrackSelection() {
    }

    public static final class Factory implements TrackSelection.Factory {

        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
