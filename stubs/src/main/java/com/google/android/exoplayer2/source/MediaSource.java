package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.Map;

/**
 * Stand-in for ExoPlayer 2's MediaSource (ExoPlayer isn't served here): what the player opens,
 * a URI and the request headers to fetch it with.
 */
public interface MediaSource {

    Uri getUri();

    Map<String, String> getRequestHeaders();
}
