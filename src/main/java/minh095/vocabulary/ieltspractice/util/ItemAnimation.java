package minh095.vocabulary.ieltspractice.util;

import android.view.View;

/**
 * Entry animations for list rows. Type 2 fades the row in; a row bound at position p (not -1)
 * starts p * 100 ms later, so the first screen of rows comes in one after another.
 */
public class ItemAnimation {

    private static final int FADE_IN = 2;
    private static final long DURATION = 400;

    public static void animate(View view, int position, int type) {
        if (type == FADE_IN) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(DURATION)
                    .setStartDelay(position == -1 ? 0 : position * 100L).start();
        }
    }
}
