/*
 * Runs a four-choice listening quiz: a question's audio plays, the learner taps one of four
 * buttons, the buttons are coloured to show the right answer, and the next question follows after
 * a pause. The questions are built once, from the host activity's vocabulary list, when the view
 * is inflated. Control loops through setQuestionUI, which posts a runnable that advances the
 * shared index, fills the buttons and schedules the sound. An answer tap scores the question,
 * records a result item and calls setQuestionUI again with a one-second delay. After the last
 * question, the counter text, a snackbar and a result dialog report the score.
 */
package minh095.vocabulary.ieltspractice.fragment.voca;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.vocabularies.VocabularyTestBaseActivity;
import minh095.vocabulary.ieltspractice.model.ModelVocaQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.TestResultItem;
import minh095.vocabulary.ieltspractice.model.pojo.VocaQuestion;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;

public class VocaFragmentListenTestTwo extends VocaBaseFragmentPractice implements View.OnClickListener {
    @BindView(R.id.imgQuestionSound)
    ImageView imgQuestionSound;
    @BindView(R.id.btnAnswerOne)
    Button btnAnswerOne;
    @BindView(R.id.btnAnswerTwo)
    Button btnAnswerTwo;
    @BindView(R.id.btnAnswerThree)
    Button btnAnswerThree;
    @BindView(R.id.btnAnswerFour)
    Button btnAnswerFour;
    @BindView(R.id.tvNumberQuestion)
    TextView tvNumberQuestion;

    @BindString(R.string.complete_practice)
    String completePractice;
    @BindString(R.string.count_correct)
    String countCorrect;

    private ArrayList<VocaQuestion> listQuestion;

    /**
     * Gets one entry per answered question, in answer order, and is handed to the result dialog at
     * the end.
     */
    List<TestResultItem> testResultItemList = new ArrayList<>();



    private ViewGroup native_ad_container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        VocabularyTestBaseActivity activity = (VocabularyTestBaseActivity) getActivity();

        listQuestion = new ArrayList<>();
        // The cast means the host must be a VocabularyTestBaseActivity, or the cast throws.
        listQuestion = ModelVocaQuestion.getAudioQuestion(activity.getListVocabulary());
        return inflater.inflate(R.layout.fragment_listen_test_two, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (handlerPlayQuestion != null && rPlayQuestion != null) {
            handlerPlayQuestion.removeCallbacks(rPlayQuestion);
        }
        if (handlerSetUpUI != null && rUI != null) {
            handlerSetUpUI.removeCallbacks(rUI);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        native_ad_container = view.findViewById(R.id.native_ad_container);
        // A zero delay still posts the runnable, so the first question is filled after view
        // creation finishes rather than inside it.
        setQuestionUI(0);
    }

    public void openDialogResultPractice() {
        // The wrong count is derived from the total, so skipped questions cannot occur; for
        // example, 10 questions with 7 correct report 3 wrong.
        getBaseActivity().showResultDialog(numberCorrect, listQuestion.size() - numberCorrect, 0, "Listening Test Result", testResultItemList);
    }

    private void addResultItem(boolean isCorrect, String yourAnswer) {
        VocaQuestion question = questionCurrent;
        TestResultItem result = new TestResultItem();
        result.question = question.getQuestion();
        result.correctAnswer = question.getCorrectAnswer();
        // Answer texts are copied in the answer set's own order, which matches the order of the
        // buttons one to four.
        String[] answers = new String[question.getAnswerSet().size()];
        Iterator<VocaQuestion.AnswerSet> iterator = question.getAnswerSet().iterator();
        int x = 0;
        while (iterator.hasNext()) {
            answers[x] = iterator.next().getAnswer();
            x++;
        }
        result.answers = answers;
        // When the answer is correct, the stored answer is the question's correct text, which
        // equals the tapped text anyway.
        if (isCorrect) {
            result.yourAnswer = question.getCorrectAnswer();
        } else {
            result.yourAnswer = yourAnswer;
        }
        testResultItemList.add(result);
    }

    // ============Play sound================
    private void createPlayQuestionSound() {
        // Starts the audio half a second after the question is laid out, and the sound icon can
        // replay it later.
        handlerPlayQuestion = new Handler();
        rPlayQuestion = new Runnable() {
            @Override
            public void run() {
                playSound(questionCurrent);
            }
        };
        handlerPlayQuestion.postDelayed(rPlayQuestion, 500L);
    }
    // ============Play sound================


    // ============Set up UI question current================
    public void setQuestionUI(int delay) {
        // Each question runs as one posted step, and only the runnable from the latest call is
        // kept in the fields.
        handlerSetUpUI = new Handler();
        rUI = new Runnable() {
            @Override
            public void run() {
                // The index is advanced before it is read, so the test is one below the last
                // index. For example, with 10 questions, an index of 8 moves to 9 and shows
                // "10/10", while an index of 9 ends the quiz.
                if (numberQuestionCurrent < listQuestion.size() - 1) {
                    // Restores the click listeners and clears last question's coloured backgrounds
                    // before the new texts go in.
                    enableButtonAnswer();
                    numberQuestionCurrent++;
                    upDateNumberQuestion((numberQuestionCurrent + 1) + "/" + listQuestion.size());
                    questionCurrent = listQuestion.get(numberQuestionCurrent);
                    // Each question must have at least four answers, or these lookups throw.
                    btnAnswerOne.setText(questionCurrent.getAnswerSet().get(0).getAnswer());
                    btnAnswerTwo.setText(questionCurrent.getAnswerSet().get(1).getAnswer());
                    btnAnswerThree.setText(questionCurrent.getAnswerSet().get(2).getAnswer());
                    btnAnswerFour.setText(questionCurrent.getAnswerSet().get(3).getAnswer());
                    createPlayQuestionSound();
                } else {
                    tvNumberQuestion.setText(completePractice);
                    // The indefinite snackbar stays until its Back action is used, and the score
                    // text is the count_correct string followed by, for example, "7/10".
                    Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), countCorrect + numberCorrect + "/" + listQuestion.size() , Snackbar.LENGTH_INDEFINITE)
                            .setAction("Back", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getActivity().onBackPressed();
                                }
                            });
                    snackbar.show();
                    openDialogResultPractice();
                }
                // A native ad is requested after every step, both for each new question and for
                // the final result.
                AppODealUtil.showRandomNativeAdLarge(getActivity(), native_ad_container, getString(R.string.facebook_native_ad_all), true);
            }
        };
        // The delay is 0 for the first question and 1000 ms after each answer, which leaves time
        // to see the coloured buttons.
        handlerSetUpUI.postDelayed(rUI, delay);
    }
    // ============Set up UI question current================

    // ============Show answer================
    private void showCorrectAnswer() {
        // Buttons are matched by text equality, so any button whose text equals the correct answer
        // is marked correct.
        if (btnAnswerFour.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerFour.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_correct));
        }
        if (btnAnswerThree.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerThree.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_correct));
        }
        if (btnAnswerTwo.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_correct));
        }
        if (btnAnswerOne.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_correct));
        }
    }

    private void showWrongAnswer() {
        // On a wrong tap, the three buttons other than the one holding the correct text are marked
        // wrong, so the correct one stays highlighted from showCorrectAnswer.
        if (btnAnswerFour.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
        }
        if (btnAnswerThree.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
            btnAnswerFour.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
        }
        if (btnAnswerTwo.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
            btnAnswerFour.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
        }
        if (btnAnswerOne.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerFour.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
        }
    }
    // ============Show answer================

    public void disableButtonAnswer() {
        // Removing the sound icon's listener as well keeps the audio from being replayed in the
        // pause before the next question.
        btnAnswerOne.setOnClickListener(null);
        btnAnswerTwo.setOnClickListener(null);
        btnAnswerThree.setOnClickListener(null);
        btnAnswerFour.setOnClickListener(null);
        imgQuestionSound.setOnClickListener(null);
    }

    public void enableButtonAnswer() {
        btnAnswerOne.setOnClickListener(this);
        btnAnswerTwo.setOnClickListener(this);
        btnAnswerThree.setOnClickListener(this);
        btnAnswerFour.setOnClickListener(this);
        imgQuestionSound.setOnClickListener(this);
        // Resetting the backgrounds here undoes the correct and wrong marks left from the previous
        // question.
        btnAnswerOne.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_circle));
        btnAnswerTwo.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_circle));
        btnAnswerThree.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_circle));
        btnAnswerFour.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_circle));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.imgQuestionSound:
                playSound(questionCurrent);
                break;
            case R.id.btnAnswerOne:
            case R.id.btnAnswerTwo:
            case R.id.btnAnswerThree:
            case R.id.btnAnswerFour:
                String yourAnswer;
                if (id == R.id.btnAnswerOne) {
                    yourAnswer = btnAnswerOne.getText().toString();
                } else if (id == R.id.btnAnswerTwo) {
                    yourAnswer = btnAnswerTwo.getText().toString();
                } else if (id == R.id.btnAnswerThree) {
                    yourAnswer = btnAnswerThree.getText().toString();
                } else {
                    yourAnswer = btnAnswerFour.getText().toString();
                }
                // The correct button is always highlighted first, and a wrong tap then paints the
                // others.
                showCorrectAnswer();
                // Scoring compares the tapped button's text with the correct answer string, not
                // the button's position.
                if (yourAnswer.equals(questionCurrent.getCorrectAnswer())) {
                    numberCorrect++;
                    playMediaCorrect();
                    addResultItem(true, yourAnswer);
                } else {
                    showWrongAnswer();
                    playMediaWrong();
                    addResultItem(false, yourAnswer);
                }
                break;
        }
    }


    @Override
    public void playMediaCorrect() {
        // Listeners are removed before anything else, so a second tap in the one-second pause
        // cannot score the same question twice.
        disableButtonAnswer();
        super.playMediaCorrect();
        // Each answer queues the next question. playMediaWrong repeats these three steps for a
        // wrong answer.
        setQuestionUI(1000);
    }

    @Override
    public void playMediaWrong() {
        disableButtonAnswer();
        super.playMediaWrong();
        setQuestionUI(1000);
    }

}
