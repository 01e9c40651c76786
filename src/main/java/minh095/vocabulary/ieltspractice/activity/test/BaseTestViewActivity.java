package minh095.vocabulary.ieltspractice.activity.test;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import java.util.Locale;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.BaseQuestionActivity;
import minh095.vocabulary.ieltspractice.model.pojo.BaseQuestion;
import minh095.vocabulary.ieltspractice.ui_update.hourglass.Hourglass;
import minh095.vocabulary.ieltspractice.util.AppUtils;

/**
 * Shared part of the four test screens: the countdown shown as mm:ss that ends in the result and
 * the editor board.
 */
public abstract class BaseTestViewActivity extends BaseQuestionActivity {

    protected Hourglass countDownTimer;
    private int testTimeInSeconds;
    private AppCompatDialog editorBoardDialog;

    public abstract BaseQuestion getQuestion(int index);

    public abstract void setCorrect();

    public abstract void setIncorrect(String yourAnswer);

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

    @Override
    protected void onDestroy() {
        // a countdown left running would show the result on a closed screen
        if (countDownTimer != null) {
            countDownTimer.stopTimer();
        }
        super.onDestroy();
    }
}
