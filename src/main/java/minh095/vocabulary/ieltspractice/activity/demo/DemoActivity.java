/*
 * Runs a grammar quiz that shows shuffled questions one by one in a list that stacks from the
 * bottom. Clicking an option in the newest row stores the answer in selectedList and scores it
 * against grammarQuestionList at index answerCount. It then appends the next question and rebinds
 * the answered rows so they lock and show right and wrong colours. The activity, the adapter and
 * its holders share grammarQuestionList, selectedList, totalCorrect and inProgress. Each time a
 * fresh unanswered row binds, inProgress blocks every touch for one second. The submit button
 * reports totalCorrect against the number of answers so far.
 */
package minh095.vocabulary.ieltspractice.activity.demo;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.model.KeyValue;
import minh095.vocabulary.ieltspractice.model.ModelGrammarQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.GrammarQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.GrammarQuestion1;

public class DemoActivity extends AppCompatActivity {

    /**
     * The full shuffled question set; the adapter list holds only the prefix of it shown so far.
     */
    private List<GrammarQuestion> grammarQuestionList;
    /**
     * Kept as fields so the holder's onClick can check isAnimating and scroll to the new row.
     */
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Counts correct answers; see the scoring rule in onClick.
     */
    int totalCorrect = 0;
    /**
     * One entry per answer in click order, keyed by the option text, with the radio button id as
     * value. Until the last question is answered, the adapter list holds exactly one more item than
     * this list, and its last item is unanswered.
     */
    List<KeyValue> selectedList = new ArrayList<>();
    /**
     * Set while a new unanswered row is being bound and cleared one second later by the delayed
     * runnable in onBindViewHolder.
     */
    private boolean inProgress = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //swallow touches while inProgress to disable user interaction in this activity.
        if (inProgress) {
            // Returning true consumes the event, so no child view receives it.
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        recyclerView = findViewById(R.id.recyclerView);
        FloatingActionButton fabSubmit = findViewById(R.id.fabSubmit);

        // At least one question is required, because get(0) below throws on an empty list.
        grammarQuestionList = ModelGrammarQuestion.getAll(GrammarQuestion1.class);
        // The order changes on each launch, and every index-based lookup later uses this shuffled
        // order.
        Collections.shuffle(grammarQuestionList);

        List<GrammarQuestion> shownQuestions = new ArrayList<>();
        // The first row is grammarQuestionList[0]. Each click then appends grammarQuestionList[i + 1].
        shownQuestions.add(grammarQuestionList.get(0));
        CustomAdapter customAdapter = new CustomAdapter(this, R.layout.animation_content_item, shownQuestions);
        linearLayoutManager = new LinearLayoutManager(this);

        // New rows are laid out at the bottom, and the view stays anchored to the end as the list
        // grows.
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Since clicks are ignored while the view animates, this 500 ms insert animation is also
        // the shortest gap between two answers.
        recyclerView.getItemAnimator().setAddDuration(500);

        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(customAdapter);

        fabSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: three answers with two scored correct gives "Correct : 2/3".
                String result = "Correct : " + totalCorrect + "/" + selectedList.size();
                // The dialog only reports the score; both buttons just close it, and the quiz
                // state is left as it is.
                new AlertDialog.Builder(DemoActivity.this)
                        .setTitle("Test Result")
                        .setMessage(result)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Adapter whose list grows by one each time an option is clicked in any bound row, until every
     * question is shown.
     */
    public class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * This is the same list object as shownQuestions in onCreate, and onClick appends to it
         * directly.
         */
        private List<GrammarQuestion> list;
        private Context context;
        private int resId;
        /**
         * Number of answers taken so far, which is also (until the last answer) the index in
         * grammarQuestionList of the question in the newest row.
         */
        int answerCount = 0;

        CustomAdapter(Context context, int resId, List<GrammarQuestion> list) {
            this.list = list;
            this.context = context;
            this.resId = resId;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Each holder listens for clicks on its six radio buttons; onBindViewHolder attaches or
         * detaches that listener depending on whether the row is answered.
         */
        class OriginalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView textViewQuestion, textViewHint;
            RadioGroup groupRadio;
            RadioButton check_1, check_2, check_3, check_4, check_5, check_6;
            BottomSheetDialog mBottomSheetDialog;
            BottomSheetBehavior mBehavior;
            ImageView ivCorrect;

            OriginalViewHolder(View itemView) {
                super(itemView);
                textViewQuestion = itemView.findViewById(R.id.textViewQuestion);
                textViewHint = itemView.findViewById(R.id.textViewHint);
                groupRadio = itemView.findViewById(R.id.groupRadio);
                ivCorrect = itemView.findViewById(R.id.ivCorrect);
                check_1 = itemView.findViewById(R.id.check_1);
                check_2 = itemView.findViewById(R.id.check_2);
                check_3 = itemView.findViewById(R.id.check_3);
                check_4 = itemView.findViewById(R.id.check_4);
                check_5 = itemView.findViewById(R.id.check_5);
                check_6 = itemView.findViewById(R.id.check_6);
                // Listeners start attached, but onBindViewHolder sets them again on every bind,
                // since recycled holders change state.
                bindOnClick(true);
                View bottomSheet = itemView.findViewById(R.id.bottom_sheet);
                mBehavior = BottomSheetBehavior.from(bottomSheet);
            }

            /**
             * true attaches this holder to all six buttons and false detaches them, so an answered
             * row cannot add more entries to selectedList.
             */
            void bindOnClick(boolean value) {
                if (value) {
                    check_1.setOnClickListener(this);
                    check_2.setOnClickListener(this);
                    check_3.setOnClickListener(this);
                    check_4.setOnClickListener(this);
                    check_5.setOnClickListener(this);
                    check_6.setOnClickListener(this);
                } else {
                    check_1.setOnClickListener(null);
                    check_2.setOnClickListener(null);
                    check_3.setOnClickListener(null);
                    check_4.setOnClickListener(null);
                    check_5.setOnClickListener(null);
                    check_6.setOnClickListener(null);
                }
            }

            @Override
            public void onClick(View v) {
                // Clicks are dropped while items animate and once every question has been
                // answered, which caps answers at the question count.
                if (!recyclerView.isAnimating() && answerCount < grammarQuestionList.size()) {
                    // The option text is what gets scored, while the button id is kept so the
                    // choice can be restored on rebind.
                    KeyValue keyValue = new KeyValue(((RadioButton) v).getText().toString(), v.getId());
                    selectedList.add(keyValue);
                    // Answer k is checked against grammarQuestionList[k], the question shown in
                    // row k.
                    if (grammarQuestionList.get(answerCount).getCorrectAnswer().equals(keyValue.getKey())) {
                        totalCorrect++;
                    }

                    // With 10 questions, the tenth answer (answerCount 9) appends nothing because
                    // index 10 does not exist, and the list stops growing.
                    if (answerCount + 1 < grammarQuestionList.size()) {
                        GrammarQuestion model = grammarQuestionList.get(answerCount + 1);
                        list.add(model);
                        // Inserting at the end starts the add animation that onClick waits on
                        // before it accepts the next click.
                        notifyItemInserted(list.size() - 1);
                        linearLayoutManager.scrollToPosition(list.size() - 1);
                    }
                    // Rebinds every answered row so the row just answered takes its locked,
                    // coloured state.
                    notifyItemRangeChanged(0, selectedList.size());
                    // The increment comes after answerCount has been used as the index for both
                    // scoring and the next question.
                    answerCount++;
                }
            }

            /**
             * TextUtils.isEmpty treats null as empty, so a question with no hint opens nothing.
             */
            void showBottomSheetDialog(GrammarQuestion model) {
                if (TextUtils.isEmpty(model.getHint())) {
                    return;
                }

                // The bottom sheet behaviour inside the row is collapsed before the separate
                // dialog opens.
                if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                View view = getLayoutInflater().inflate(R.layout.sheet_basic, null);
                ((TextView) view.findViewById(R.id.content)).setText(model.getHint());
                view.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBottomSheetDialog.dismiss();
                    }
                });

                // A new dialog is built on each call and replaces the field, which the close
                // button below uses to dismiss it.
                mBottomSheetDialog = new BottomSheetDialog(DemoActivity.this);
                mBottomSheetDialog.setContentView(view);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
                mBottomSheetDialog.show();
                // Drop the dialog reference once it is dismissed
                mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        mBottomSheetDialog = null;
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // There is one view type, so every row inflates the same resId layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
            return new OriginalViewHolder(view);
        }

        /**
         * correctIdx -1 marks an unanswered row, whose buttons all turn grey. Otherwise the chosen
         * button turns to the wrong colour first, and the button at correctIdx then turns to the
         * right colour. Example: choosing check_2 when correctIdx is 0 leaves check_2 marked wrong
         * and check_1 marked right. A correct choice ends up with the right colour, because the
         * second check runs last.
         */
        void disableRadios(RadioGroup parent, int correctIdx, int checkedId, boolean enable) {
            int childCount = parent.getChildCount();
            if (childCount > 0) {
                // Set clickability and text colour of each radio button
                for (int i = 0; i < childCount; i++) {
                    View vChild = parent.getChildAt(i);
                    if (vChild instanceof RadioButton) {
                        vChild.setClickable(enable);
                        if (correctIdx != -1) {
                            if (vChild.getId() == checkedId) {
                                ((RadioButton) vChild).setTextColor(getResources().getColor(R.color.colorQuestionFalse));
                            }
                            // correctIdx is matched against the child position i, which counts
                            // every child of the group, not only radio buttons.
                            if (i == correctIdx) {
                                ((RadioButton) vChild).setTextColor(getResources().getColor(R.color.colorQuestionTrue));
                            }
                        } else {
                            ((RadioButton) vChild).setTextColor(Color.GRAY);
                        }
                    }
                }
            }
        }

        /**
         * Buttons are filled in order up to the number of answers and the rest are hidden. With 4
         * answers, check_1 to check_4 show and check_5 and check_6 are GONE. Answers beyond the
         * sixth are not displayed.
         */
        void displayAnswers(final GrammarQuestion model, RadioButton... buttons) {
            int size = model.getAnswersArray().length;
            for (int i = 0; i < buttons.length; i++) {
                if (size > i) {
                    buttons[i].setText(model.getAnswersArray()[i]);
                    buttons[i].setVisibility(View.VISIBLE);
                } else {
                    buttons[i].setVisibility(View.GONE);
                }
            }
        }

        /**
         * Returns -1 when no answer is stored at this position, since the exception is caught.
         * RadioGroup.check(-1) clears the selection.
         */
        int getSelectedId(int position) {
            try {
                return (int) selectedList.get(position).getValue();
            } catch (Exception e) {
            }
            return -1;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final OriginalViewHolder viewHolder = (OriginalViewHolder) holder;
            final GrammarQuestion model = list.get(position);
            viewHolder.textViewQuestion.setText(model.getQuestion());
            // The hint listener is set again on each bind so that a recycled holder opens the hint
            // of its current question.
            viewHolder.textViewHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.showBottomSheetDialog(model);
                }
            });
            displayAnswers(model, viewHolder.check_1, viewHolder.check_2, viewHolder.check_3, viewHolder.check_4, viewHolder.check_5, viewHolder.check_6);
            // Every answered row has a stored answer at the same index; only the newest row can be
            // unanswered.
            if (position < selectedList.size()) {
                KeyValue keyValue = selectedList.get(position);
                String selectedAnswer = keyValue.getKey();
                // The badge compares the stored option text with the correct answer, the same test
                // onClick used when scoring.
                if (model.getCorrectAnswer().equals(selectedAnswer)) {
                    viewHolder.ivCorrect.setImageResource(R.drawable.ic_bagge_correct);
                } else {
                    viewHolder.ivCorrect.setImageResource(R.drawable.ic_bagge_wrong);
                }
                // Listeners are detached before the stored choice is checked, so restoring the
                // choice cannot count as a new answer.
                viewHolder.bindOnClick(false);
                viewHolder.groupRadio.check(getSelectedId(position));
                int correctIdx = model.getCorrectIndex();
                int selectedId = getSelectedId(position);
                disableRadios(viewHolder.groupRadio, correctIdx, selectedId, false);
                viewHolder.ivCorrect.setVisibility(View.VISIBLE);
            } else {
                // Only the newest row reaches this branch. Touches and listeners are blocked for
                // 1000 ms, which is longer than the 500 ms insert animation.
                inProgress = true;
                viewHolder.bindOnClick(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.bindOnClick(true);
                        inProgress = false;
                    }
                }, 1000);
                // Clears any checked state and colours left behind by a holder that last showed an
                // answered row.
                viewHolder.groupRadio.clearCheck();
                disableRadios(viewHolder.groupRadio, -1, -1, true);
                viewHolder.ivCorrect.setVisibility(View.GONE);
            }
        }
    }
}
