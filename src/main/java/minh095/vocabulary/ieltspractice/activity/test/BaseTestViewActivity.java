package minh095.vocabulary.ieltspractice.activity.test;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.adapter.TestResultAdapter;
import minh095.vocabulary.ieltspractice.model.pojo.BaseQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.TestResultItem;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;
import minh095.vocabulary.ieltspractice.ui_update.hourglass.Hourglass;
import minh095.vocabulary.ieltspractice.util.AppUtils;

/**
 * Shared part of the four test screens: the countdown shown as mm:ss that ends in the result, the
 * result dialog (continue, retry, close), the editor board and sharing a picture of the screen.
 */
public abstract class BaseTestViewActivity extends BaseActivity {

    protected Hourglass countDownTimer;
    private int testTimeInSeconds;
    private AppCompatDialog resultDialog;
    private AppCompatDialog editorBoardDialog;

    public abstract BaseQuestion getQuestion(int index);

    public abstract void setCorrect();

    public abstract void setIncorrect(String yourAnswer);

    protected abstract void countCorrectAndShowResult();

    protected abstract void restartTesting();

    protected abstract void resumeTesting();

    protected void setTestTimeInSeconds(int seconds) {
        testTimeInSeconds = seconds;
    }

    /**
     * Starts a new countdown of the set time, so it also serves a retry.
     */
    protected void setupCountDown(final TextView tvTimer) {
        if (countDownTimer != null) {
            countDownTimer.stopTimer();
        }
        countDownTimer = new Hourglass(testTimeInSeconds * 1000L, 1000) {
            @Override
            public void onTimerTick(long timeRemaining) {
                long seconds = (timeRemaining + 999) / 1000;
                tvTimer.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onTimerFinish() {
                countCorrectAndShowResult();
            }
        };
        countDownTimer.startTimer();
    }

    public void showResultDialog(int correct, int wrong, int unanswered, String title, List<TestResultItem> items) {
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
        final AppCompatDialog dialog = new AppCompatDialog(this);
        resultDialog = dialog;
        dialog.setContentView(R.layout.dialog_test_result);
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
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A note board beside the current question. The same board is kept for the whole test, so its
     * notes stay from one question to the next.
     */
    protected void showEditorBoardDialog(String questionText) {
        if (editorBoardDialog == null) {
            editorBoardDialog = new AppCompatDialog(this);
            editorBoardDialog.setContentView(R.layout.dialog_editor_board);
            editorBoardDialog.findViewById(R.id.btnEditorBoardClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editorBoardDialog.dismiss();
                }
            });
        }
        ((TextView) editorBoardDialog.findViewById(R.id.tvEditorBoardQuestion)).setText(AppUtils.fromHtml(questionText));
        editorBoardDialog.show();
        editorBoardDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shares a PNG of the screen as it is now.
     */
    public void screenShot() {
        View view = getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(getCacheDir(), "screenshots/test.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.test_share_screen)));
    }

    @Override
    protected void onDestroy() {
        // a countdown left running would show the result on a closed screen
        if (countDownTimer != null) {
            countDownTimer.stopTimer();
        }
        super.onDestroy();
    }
}
