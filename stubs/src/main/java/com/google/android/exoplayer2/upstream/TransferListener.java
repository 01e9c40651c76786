package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2's TransferListener (ExoPlayer isn't served here). MediaPlayer does the
 * transfers and reports none, so it has no members.
 */
public interface TransferListener {
}
