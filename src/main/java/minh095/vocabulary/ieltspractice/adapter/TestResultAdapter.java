/*
 * Shows one card per answered test question, numbered from 1, with the question, the user's answer
 * and the correct answer rendered from HTML. A row counts as correct only when the two answer
 * strings are exactly equal. Correct rows get the correct badge and green colouring, and all other
 * rows get the wrong badge and red. The adapter keeps the list passed in and reads it on each
 * bind.
 */
package minh095.vocabulary.ieltspractice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.model.pojo.TestResultItem;
import minh095.vocabulary.ieltspractice.util.AppUtils;

public class TestResultAdapter extends RecyclerView.Adapter<TestResultAdapter.ResultPracticeViewHolder> {
    private final Context context;
    private List<TestResultItem> testResultItemList;

    /**
     * Caches the row's views once per inflated layout, so binding does no view lookups.
     */
    public class ResultPracticeViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivCorrect;
        private final TextView tvCorrectAnswer;
        private final TextView tvNumberOfQuestion;
        private final TextView tvQuestion;
        private final TextView tvYourAnswer;
        private final View viewStatusColor;

        public ResultPracticeViewHolder(View view) {
            super(view);
            this.tvQuestion = view.findViewById(R.id.tvQuestion);
            this.tvCorrectAnswer = view.findViewById(R.id.tvCorrectAnswer);
            this.tvYourAnswer = view.findViewById(R.id.tvYourAnswer);
            this.tvNumberOfQuestion = view.findViewById(R.id.tvNumberOfQuestion);
            this.ivCorrect = view.findViewById(R.id.ivCorrect);
            this.viewStatusColor = view.findViewById(R.id.viewStatusColor);
        }
    }

    public TestResultAdapter(Context context, List<TestResultItem> list) {
        this.context = context;
        this.testResultItemList = list;
    }

    public int getItemCount() {
        return this.testResultItemList.size();
    }

    public void onBindViewHolder(ResultPracticeViewHolder resultPracticeViewHolder, int position) {
        TestResultItem testResultItem = this.testResultItemList.get(position);
        resultPracticeViewHolder.tvQuestion.setText(AppUtils.fromHtml(testResultItem.getQuestion()));
        // Uses the fields and String.equals, so any difference in case or spacing counts as wrong,
        // and a null correct answer throws.
        if (testResultItem.correctAnswer.equals(testResultItem.yourAnswer)) {
            resultPracticeViewHolder.ivCorrect.setImageResource(R.drawable.ic_bagge_correct);
            // The same green is used for the answer text and the status strip, so a correct row
            // reads green throughout.
            resultPracticeViewHolder.tvYourAnswer.setText(AppUtils.fromHtml("<b>Your Answer:</b> <font color='#1F8A43'>" + testResultItem.getYourAnswer() + "</font>"));
            resultPracticeViewHolder.viewStatusColor.setBackgroundColor(Color.parseColor("#1F8A43"));
        } else {
            resultPracticeViewHolder.ivCorrect.setImageResource(R.drawable.ic_bagge_wrong);
            resultPracticeViewHolder.tvYourAnswer.setText(AppUtils.fromHtml("<b>Your Answer:</b> <font color='#DF1D25'>" + testResultItem.getYourAnswer() + "</font>"));
            resultPracticeViewHolder.viewStatusColor.setBackgroundColor(Color.parseColor("#DF1D25"));
        }
        // The true answer is shown in green whatever the user answered.
        resultPracticeViewHolder.tvCorrectAnswer.setText(AppUtils.fromHtml("<b>True Answer:</b> <font color='#1F8A43'>" + testResultItem.getCorrectAnswer() + "</font>"));
        // Adapter positions start at 0, so the first row is numbered 1.
        resultPracticeViewHolder.tvNumberOfQuestion.setText(String.valueOf(position + 1));
    }

    public ResultPracticeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ResultPracticeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_test_result, viewGroup, false));
    }
}
