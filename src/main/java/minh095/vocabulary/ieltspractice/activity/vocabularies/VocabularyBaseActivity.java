/*
 * Base class for vocabulary screens that need a lookup by position and a shared practice-test
 * picker dialog. showPracticeDialog builds the dialog, picking a dark or light layout from
 * isDarkMode, and wires its six test buttons to a listener the caller supplies. The dialog is kept
 * in a package-visible field, so subclasses can dismiss it from their click handlers.
 */
package minh095.vocabulary.ieltspractice.activity.vocabularies;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;

public abstract class VocabularyBaseActivity extends BaseActivity {
    /**
     * Package-visible so subclasses in this package can dismiss the dialog; it holds the most
     * recently built dialog.
     */
    Dialog alertDialog;

    public abstract LessonVocabulary getVocabulary(int position);

    public void showPracticeDialog(View.OnClickListener clickListener) {
        // Builds a new dialog only when none exists or the last one is hidden, so repeated taps
        // never stack two dialogs.
        if (this.alertDialog == null || !this.alertDialog.isShowing()) {
            this.alertDialog = new Dialog(this);
            this.alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (this.isDarkMode)
                this.alertDialog.setContentView(R.layout.dialog_chose_practice_dark);
            else
                this.alertDialog.setContentView(R.layout.dialog_chose_practice);
            this.alertDialog.setCancelable(true);
            // Starts from the window's current attributes, then widens the dialog to full width
            // with content height; these are applied only after show() at the end.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = this.alertDialog.getWindow();
            if (window != null) {
                lp.copyFrom(window.getAttributes());
            }
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // All six test and game buttons go to the caller's listener, while btClose only
            // dismisses the dialog.
            this.alertDialog.findViewById(R.id.btnRememberVi).setOnClickListener(clickListener);
            this.alertDialog.findViewById(R.id.btnRememberEn).setOnClickListener(clickListener);
            this.alertDialog.findViewById(R.id.btnListenTestOne).setOnClickListener(clickListener);
            this.alertDialog.findViewById(R.id.btnListenTestTwo).setOnClickListener(clickListener);
            this.alertDialog.findViewById(R.id.btnWriteTest).setOnClickListener(clickListener);
            this.alertDialog.findViewById(R.id.btnGameMini).setOnClickListener(clickListener);
            this.alertDialog.findViewById(R.id.btClose).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    VocabularyBaseActivity.this.alertDialog.dismiss();
                }
            });
            this.alertDialog.show();
            this.alertDialog.getWindow().setAttributes(lp);
        }
    }
}
