/*
 * Shows a thank-you toast using the settings activity's application context, then dismisses the
 * dialog passed in at construction.
 */
package minh095.vocabulary.ieltspractice.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class ThankYouClickListener implements View.OnClickListener {
    private final SettingActivity activity;
    private final Dialog dialog;

    ThankYouClickListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity.getApplicationContext(), "Thank you! Please keep learning!", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
