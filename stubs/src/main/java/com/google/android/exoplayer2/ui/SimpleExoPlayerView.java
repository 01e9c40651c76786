// Stand-in for ExoPlayer 2's SimpleExoPlayerView (com.google.android.exoplayer, which no registry here serves):
// own code written from the app's calls, playing through android.media.MediaPlayer.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;

import java.util.Locale;

/**
 * A FrameLayout whose children, written in the layout, are the player controls. Children with the
 * ids exo_play, exo_pause, exo_repeat_toggle, exo_position, exo_duration and exo_progress (a
 * SeekBar) are bound to the player. The controls hide after the show timeout (none if 0 or less)
 * and come back on a touch.
 */
public class SimpleExoPlayerView extends FrameLayout {

    private Player player;
    private int repeatToggleModes;
    private int controllerShowTimeoutMs = 5000;
    private boolean controllerVisible = true;
    private boolean dragging;
    private View playButton;
    private View pauseButton;
    private View repeatToggle;
    private TextView positionView;
    private TextView durationView;
    private SeekBar progressBar;

    private final Player.EventListener listener = new Player.DefaultEventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updateControls();
        }
    };

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    private final Runnable hideAction = new Runnable() {
        @Override
        public void run() {
            setControllerVisible(false);
        }
    };

    /**
     * No layout of its own is inflated and no video surface is made: only the children written
     * inside this view act as controls, unlike the library, which inflates its own controller
     * layout.
     */
    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        playButton = control("exo_play");
        pauseButton = control("exo_pause");
        repeatToggle = control("exo_repeat_toggle");
        positionView = control("exo_position");
        durationView = control("exo_duration");
        // exo_progress must be a SeekBar here, where the library expects its own TimeBar view
        // under that id.
        progressBar = control("exo_progress");
        if (playButton != null) {
            playButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (player == null) return;
                    if (player.getPlaybackState() == Player.STATE_ENDED) player.seekTo(0);
                    player.setPlayWhenReady(true);
                }
            });
        }
        if (pauseButton != null) {
            pauseButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (player != null) player.setPlayWhenReady(false);
                }
            });
        }
        if (repeatToggle != null) {
            repeatToggle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (player != null) {
                        player.setRepeatMode(nextRepeatMode(player.getRepeatMode()));
                        updateControls();
                    }
                }
            });
        }
        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser && positionView != null) positionView.setText(format(progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    dragging = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    dragging = false;
                    if (player != null) player.seekTo(seekBar.getProgress());
                }
            });
        }
    }

    private <T extends View> T control(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void setPlayer(Player player) {
        if (this.player == player) return;
        if (this.player != null) this.player.removeListener(listener);
        this.player = player;
        if (player != null) player.addListener(listener);
        updateControls();
        setControllerVisible(true);
    }

    /** Flags of the repeat modes the toggle offers besides off: 1 for one, 2 for all. */
    public void setRepeatToggleModes(int repeatToggleModes) {
        this.repeatToggleModes = repeatToggleModes;
        updateControls();
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
        if (controllerVisible) setControllerVisible(true);
    }

    private int nextRepeatMode(int mode) {
        for (int i = 1; i <= 2; i++) {
            int next = (mode + i) % 3;
            if (next == Player.REPEAT_MODE_OFF || (repeatToggleModes & next) != 0) return next;
        }
        return Player.REPEAT_MODE_OFF;
    }

    private void setControllerVisible(boolean visible) {
        controllerVisible = visible;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visible ? VISIBLE : INVISIBLE);
        }
        removeCallbacks(hideAction);
        if (visible && controllerShowTimeoutMs > 0) {
            postDelayed(hideAction, controllerShowTimeoutMs);
        }
    }

    /**
     * A touch here only shows the controls; the library's view also hides them on a touch while
     * they are showing.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean wasHidden = !controllerVisible;
            setControllerVisible(true);
            if (wasHidden) return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void updateControls() {
        boolean playing = player != null && player.getPlayWhenReady()
                && player.getPlaybackState() != Player.STATE_ENDED && player.getPlaybackState() != Player.STATE_IDLE;
        if (playButton != null) playButton.setVisibility(playing ? GONE : VISIBLE);
        if (pauseButton != null) pauseButton.setVisibility(playing ? VISIBLE : GONE);
        if (repeatToggle != null) {
            repeatToggle.setVisibility(repeatToggleModes == 0 ? GONE : VISIBLE);
            boolean on = player != null && player.getRepeatMode() != Player.REPEAT_MODE_OFF;
            repeatToggle.setSelected(on);
            repeatToggle.setAlpha(on ? 1f : 0.5f);
        }
        updateProgress();
    }

    private void updateProgress() {
        removeCallbacks(progressUpdater);
        long position = player == null ? 0 : player.getCurrentPosition();
        long duration = player == null ? 0 : player.getDuration();
        if (positionView != null && !dragging) positionView.setText(format(position));
        if (durationView != null) durationView.setText(format(duration));
        if (progressBar != null && !dragging) {
            progressBar.setMax((int) duration);
            progressBar.setProgress((int) position);
        }
        if (player != null && player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY) {
            postDelayed(progressUpdater, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(progressUpdater);
        removeCallbacks(hideAction);
    }

    /**
     * Always minutes and seconds, so 3,725,000 ms gives 3725 s and "62:05", where the library's
     * formatter switches to hours and gives "1:02:05".
     */
    private static String format(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
