package minh095.vocabulary.ieltspractice.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.adapter.TestResultAdapter;
import minh095.vocabulary.ieltspractice.model.pojo.TestResultItem;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;

/**
 * Base of the screens that ask questions. It shows the result dialog: the counts and a review of
 * every answered question. Restart starts the test again; Continue (or closing the dialog) goes on
 * with it.
 */
public abstract class BaseQuestionActivity extends BaseActivity {
    Dialog resultDialog;

    protected abstract void countCorrectAndShowResult();

    protected abstract void restartTesting();

    protected abstract void resumeTesting();

    public void showResultDialog(int correct, int wrong, int unanswered, String title, List<TestResultItem> items) {
        if (isFinishing()) {
            return;
        }
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
        resultDialog = new Dialog(this);
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resultDialog.setContentView(R.layout.dialog_test_result);
        ((TextView) resultDialog.findViewById(R.id.tvResultTitle)).setText(title);
        ((TextView) resultDialog.findViewById(R.id.tvResultCorrect)).setText(String.valueOf(correct));
        ((TextView) resultDialog.findViewById(R.id.tvResultWrong)).setText(String.valueOf(wrong));
        ((TextView) resultDialog.findViewById(R.id.tvResultUnanswered)).setText(String.valueOf(unanswered));
        RecyclerView recyclerResult = resultDialog.findViewById(R.id.recyclerResult);
        recyclerResult.setLayoutManager(new LinearLayoutManager(this));
        recyclerResult.setAdapter(new TestResultAdapter(this, items));
        resultDialog.findViewById(R.id.btnResultRestart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
                restartTesting();
            }
        });
        resultDialog.findViewById(R.id.btnResultContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.cancel();
            }
        });
        resultDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resumeTesting();
            }
        });
        resultDialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(resultDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        resultDialog.getWindow().setAttributes(lp);
    }
}
