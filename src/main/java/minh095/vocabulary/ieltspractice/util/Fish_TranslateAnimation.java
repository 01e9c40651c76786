package minh095.vocabulary.ieltspractice.util;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/**
 * A translate animation that reports how far into its run it is, so the fish game can raise the
 * water from the depth it has reached.
 */
public class Fish_TranslateAnimation extends TranslateAnimation {
    private float time;

    public Fish_TranslateAnimation(int fromXType, float fromXValue, int toXType, float toXValue,
                                   int fromYType, float fromYValue, int toYType, float toYValue) {
        super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        time = interpolatedTime * getDuration();
    }

    @Override
    public void reset() {
        super.reset();
        time = 0;
    }

    /**
     * Milliseconds run so far, from 0 at the start to the duration at the end (the animation keeps
     * its end while filled after).
     */
    public float getTime() {
        return time;
    }
}
