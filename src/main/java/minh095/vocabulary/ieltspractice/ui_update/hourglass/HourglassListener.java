/*
 * Receives timer callbacks: one per tick with a duration, one at finish.
 */
package minh095.vocabulary.ieltspractice.ui_update.hourglass;

public interface HourglassListener {
    void onTimerTick(long duration);

    void onTimerFinish();
}
