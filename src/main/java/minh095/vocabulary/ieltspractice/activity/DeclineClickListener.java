/*
 * Shows a short toast telling the user they declined and must exit, then dismisses the dialog it
 * was built with, using the settings activity only for its application context.
 */
package minh095.vocabulary.ieltspractice.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class DeclineClickListener implements View.OnClickListener {
    private final SettingActivity activity;
    private final Dialog dialog;

    DeclineClickListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity.getApplicationContext(), "Decline to accept, please exit application!", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
