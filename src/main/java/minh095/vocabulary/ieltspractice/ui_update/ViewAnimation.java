package minh095.vocabulary.ieltspractice.ui_update;

import android.view.View;
import android.view.ViewGroup;

/**
 * Slides a bar at the bottom of the screen out of sight and back.
 */
public class ViewAnimation {

    private static final long DURATION = 300;

    public static void hideBottomBar(View view) {
        int margin = 0;
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            margin = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin;
        }
        view.animate().translationY(view.getHeight() + margin).setDuration(DURATION).start();
    }

    public static void showBottomBar(View view) {
        view.animate().translationY(0).setDuration(DURATION).start();
    }
}
