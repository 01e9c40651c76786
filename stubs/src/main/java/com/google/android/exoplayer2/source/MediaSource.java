// Stand-in for ExoPlayer 2's MediaSource (com.google.android.exoplayer, which no registry here serves):
// own code written from the app's calls, playing through android.media.MediaPlayer.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.Map;

/**
 * What the player opens, a URI and the request headers to fetch it with.
 */
public interface MediaSource {

    Uri getUri();

    Map<String, String> getRequestHeaders();
}
