package minh095.vocabulary.ieltspractice.ui_update.hourglass;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A pausable countdown on the main thread. Each tick hands the time left in milliseconds to
 * onTimerTick, and onTimerFinish runs once when it reaches zero. A stopped timer is not reused:
 * build a new one to start again.
 */
public abstract class Hourglass implements HourglassListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long interval;
    private long remaining;
    private long endTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining = endTime - SystemClock.elapsedRealtime();
            if (remaining <= 0) {
                remaining = 0;
                onTimerTick(0);
                onTimerFinish();
            } else {
                onTimerTick(remaining);
                // the next tick lands on a whole interval of the time left
                long delay = remaining % interval;
                handler.postDelayed(this, delay == 0 ? interval : delay);
            }
        }
    };

    public Hourglass(long timeInMillis, long intervalInMillis) {
        remaining = timeInMillis;
        interval = intervalInMillis;
    }

    public void startTimer() {
        resumeTimer();
    }

    public void pauseTimer() {
        handler.removeCallbacks(tick);
        remaining = Math.max(0, endTime - SystemClock.elapsedRealtime());
    }

    public void resumeTimer() {
        handler.removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + remaining;
        handler.post(tick);
    }

    public void stopTimer() {
        handler.removeCallbacks(tick);
    }
}
