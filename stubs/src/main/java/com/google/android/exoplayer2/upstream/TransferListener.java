// Stand-in for ExoPlayer 2's TransferListener (com.google.android.exoplayer, which no registry here serves):
// own code written from the app's calls, playing through android.media.MediaPlayer.
package com.google.android.exoplayer2.upstream;

/**
 * MediaPlayer does the transfers and reports none, so it has no members.
 */
public interface TransferListener {
}
