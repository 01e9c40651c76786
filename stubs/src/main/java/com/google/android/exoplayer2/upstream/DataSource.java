// Stand-in for ExoPlayer 2's DataSource (com.google.android.exoplayer, which no registry here serves):
// own code written from the app's calls, playing through android.media.MediaPlayer.
package com.google.android.exoplayer2.upstream;

import java.util.Map;

/**
 * MediaPlayer does the reading, so a factory only gives the request headers.
 */
public interface DataSource {

    interface Factory {
        Map<String, String> getRequestHeaders();
    }
}
