package com.google.android.exoplayer2.upstream;

import java.util.Map;

/**
 * Stand-in for ExoPlayer 2's DataSource (ExoPlayer isn't served here). MediaPlayer does the
 * reading, so a factory only gives the request headers.
 */
public interface DataSource {

    interface Factory {
        Map<String, String> getRequestHeaders();
    }
}
