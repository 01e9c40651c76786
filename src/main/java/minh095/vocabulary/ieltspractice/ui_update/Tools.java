/*
 * Holds two static helpers: dp-to-pixel conversion rounded to the nearest pixel, and hiding the
 * soft keyboard.
 */
package minh095.vocabulary.ieltspractice.ui_update;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Tools {

    public static int dpToPx(Context c, int dp) {
        // For 8 dp at density 2.625, the float 21.0 rounds to 21 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, c.getResources().getDisplayMetrics()));
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // The keyboard is hidden through the focused view's window token, so with no focused view
        // nothing happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
