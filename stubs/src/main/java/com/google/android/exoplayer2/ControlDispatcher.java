package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2's ControlDispatcher (ExoPlayer isn't served here): carries the user's
 * actions from the notification to the player. Each method returns whether it was dispatched.
 */
public interface ControlDispatcher {

    boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady);

    boolean dispatchSeekTo(Player player, int windowIndex, long positionMs);

    boolean dispatchSetRepeatMode(Player player, int repeatMode);

    boolean dispatchSetShuffleModeEnabled(Player player, boolean shuffleModeEnabled);

    boolean dispatchStop(Player player, boolean reset);
}
