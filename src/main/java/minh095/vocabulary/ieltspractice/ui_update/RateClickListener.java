/*
 * Handles a tap on a rate dialog by opening this app's store details page. If no activity can
 * handle the link, it returns with the dialog still open and nothing saved. Otherwise it records
 * IsRate as true in app settings and dismisses the dialog.
 */
package minh095.vocabulary.ieltspractice.ui_update;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import minh095.vocabulary.ieltspractice.util.AppUtils;

class RateClickListener implements View.OnClickListener {

    final BaseActivity activity;
    final Dialog dialog;

    RateClickListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        // NO_HISTORY keeps the store page out of the back stack. NEW_TASK and MULTIPLE_TASK open
        // it in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return;
        }
        // Reached only after startActivity succeeds. apply() saves the flag asynchronously.
        SharedPreferences.Editor editor = AppUtils.getAppSettings(activity.getApplicationContext()).edit();
        editor.putBoolean("IsRate", true);
        editor.apply();
        dialog.dismiss();
    }
}
