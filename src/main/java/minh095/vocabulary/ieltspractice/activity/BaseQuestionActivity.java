/*
 * Builds the result dialog that the question screens share, and shares a picture of the screen.
 * Subclasses supply three hooks. countCorrectAndShowResult gathers their counts and review rows
 * and calls showResultDialog. resumeTesting and restartTesting run from the dialog's Continue and
 * Retry buttons, after the dialog is dismissed. Close dismisses the dialog and finishes the
 * activity. The only state kept here is the dialog shown last, and it is dismissed before a new
 * one is built, so at most one result dialog from here is open at a time.
 */
package minh095.vocabulary.ieltspractice.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.adapter.TestResultAdapter;
import minh095.vocabulary.ieltspractice.model.pojo.TestResultItem;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;

/**
 * Base of the screens that ask questions. It shows the result dialog: the counts and a review of
 * every answered question, with Continue (goes on with the test), Retry (starts it again) and
 * Close (leaves the screen); and sharing a picture of the screen.
 */
public abstract class BaseQuestionActivity extends BaseActivity {
    /**
     * The dialog built last by showResultDialog. A button dismisses it but the field keeps
     * pointing at it, so it may refer to a dialog that is already closed.
     */
    Dialog resultDialog;

    protected abstract void countCorrectAndShowResult();

    protected abstract void restartTesting();

    protected abstract void resumeTesting();

    public void showResultDialog(int correct, int wrong, int unanswered, String title, List<TestResultItem> items) {
        // A screen that is already finishing gets no dialog, so a late call, for example after
        // Close, shows nothing.
        if (isFinishing()) {
            return;
        }
        // Showing the result again, as when Back is pressed twice, first dismisses the previous
        // dialog so dialogs never stack.
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
        final Dialog dialog = new Dialog(this);
        resultDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_test_result);
        // Back and outside taps do nothing, so the dialog closes only through its three buttons,
        // and each button runs its follow-up step.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tvResultTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.tvResultCorrect)).setText(getString(R.string.test_result_correct, correct));
        ((TextView) dialog.findViewById(R.id.tvResultWrong)).setText(getString(R.string.test_result_wrong, wrong));
        ((TextView) dialog.findViewById(R.id.tvResultUnanswered)).setText(getString(R.string.test_result_unanswered, unanswered));
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerViewResult);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new TestResultAdapter(this, items));
        dialog.findViewById(R.id.btnResultContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the hook runs, so it does not stay over the test
                // that resumes.
                dialog.dismiss();
                resumeTesting();
            }
        });
        dialog.findViewById(R.id.btnResultRetry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                restartTesting();
            }
        });
        dialog.findViewById(R.id.btnResultClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
        // The width and height are set after show, once the dialog's window has its content: full
        // screen width, with the height wrapping the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shares a PNG of the screen as it is now.
     */
    public void screenShot() {
        // Drawn from the window's root view, so the toolbar is in the picture but a dialog, which
        // has its own window, is not.
        View view = getWindow().getDecorView().getRootView();
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Every share overwrites the same cache file, so only the latest picture is kept.
        File file = new File(getCacheDir(), "screenshots/screen.png");
        file.getParentFile().mkdirs();
        // If the write fails, the share is abandoned without any message to the user.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return;
        }
        // The authority is the package name plus ".fileprovider", and it has to match the app's
        // declared FileProvider. The file's path must be one that provider exposes, or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the chosen app open the content URI without holding any storage
        // permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.test_share_screen)));
    }
}
