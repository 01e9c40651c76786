/*
 * Runs a listening quiz: each question's sound is played, four answer buttons are shown, and each
 * tap is graded, highlighted and recorded until the list runs out. onCreateView builds the
 * question list from the host activity's vocabulary, and onViewCreated schedules the first
 * question with no delay. Every answer goes through onClick, which colours the buttons, counts
 * correct taps, adds a TestResultItem, disables input and, through playMediaCorrect or
 * playMediaWrong, schedules rUI one second later. rUI either loads the next question and
 * re-enables the buttons, or shows the score Snackbar and the result dialog; onDetach cancels the
 * pending runnables.
 */
package minh095.vocabulary.ieltspractice.fragment.vocabularies;

import android.app.Activity;
import android.content.Context;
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
import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.vocabularies.VocabularyTestBaseActivity;
import minh095.vocabulary.ieltspractice.fragment.voca.VocaBaseFragmentPractice;
import minh095.vocabulary.ieltspractice.model.ModelVocaQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.TestResultItem;
import minh095.vocabulary.ieltspractice.model.pojo.VocaQuestion;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;

/**
 * Most of the quiz state (questionCurrent, numberQuestionCurrent, numberCorrect, the handlers and
 * runnables) is inherited, and this class moves it forward one question per rUI run.
 */
public class VocabularyFragmentListenTestTwo extends VocaBaseFragmentPractice implements View.OnClickListener {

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
    /**
     * Found by id in onViewCreated rather than bound by annotation, and passed to the ad helper at
     * the end of every rUI run.
     */
    private ViewGroup native_ad_container;

    /**
     * Stays empty if the fragment has no host activity when onCreateView runs.
     */
    private ArrayList<VocaQuestion> listQuestion;
    /**
     * Gets one entry per answered question, in answer order, and is handed whole to the result
     * dialog.
     */
    List<TestResultItem> testResultItemList = new ArrayList<>();

    @BindString(R.string.count_correct)
    String countCorrect;

    @BindString(R.string.complete_practice)
    String completePractice;

    /**
     * When isCorrect is true, the stored answer is the correct answer and yourAnswer is ignored.
     * This reads questionCurrent, so it must run before the next rUI replaces it.
     */
    private void addResultItem(boolean isCorrect, String yourAnswer) {
        // The question is read once here, so every field of the stored item comes from the same
        // question.
        VocaQuestion vocaQuestion = questionCurrent;
        TestResultItem resultItem = new TestResultItem();
        resultItem.question = vocaQuestion.getQuestion();
        resultItem.correctAnswer = vocaQuestion.getCorrectAnswer();
        // Sized to the whole answer set, so it holds every answer even if more than the four shown
        // on the buttons exist.
        String[] answers = new String[vocaQuestion.getAnswerSet().size()];
        int index = 0;
        for (VocaQuestion.AnswerSet answerSet : vocaQuestion.getAnswerSet()) {
            answers[index] = answerSet.getAnswer();
            index++;
        }
        resultItem.answers = answers;

        if (isCorrect) {
            resultItem.yourAnswer = vocaQuestion.getCorrectAnswer();
        } else {
            resultItem.yourAnswer = yourAnswer;
        }
        testResultItemList.add(resultItem);
    }

    // Play the sound of the current question after a short delay
    private void createPlayQuestionSound() {
        // Each call replaces the stored handler and runnable, and those stored references are what
        // onDetach cancels.
        handlerPlayQuestion = new Handler();
        rPlayQuestion = new Runnable() {
            @Override
            public void run() {
                // questionCurrent is read when the runnable fires, 500 ms later, not when it is
                // scheduled.
                playSound(questionCurrent);
            }
        };
        handlerPlayQuestion.postDelayed(rPlayQuestion, 500);
    }

    // Highlight the button holding the correct answer
    private void showCorrectAnswer(Context context) {
        // Matching is by button text, so any button whose label equals the correct answer turns
        // green, and none does if no label matches.
        if (btnAnswerFour.getText().toString().equals(questionCurrent.getCorrectAnswer()))
            btnAnswerFour.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_correct));
        if (btnAnswerThree.getText().toString().equals(questionCurrent.getCorrectAnswer()))
            btnAnswerThree.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_correct));
        if (btnAnswerTwo.getText().toString().equals(questionCurrent.getCorrectAnswer()))
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_correct));
        if (btnAnswerOne.getText().toString().equals(questionCurrent.getCorrectAnswer()))
            btnAnswerOne.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_correct));

    }


    // Mark every button except the correct one as wrong
    private void showWrongAnswer(Context context) {
        // Only the three other buttons are marked; the correct one keeps the green background that
        // onClick applied just before through showCorrectAnswer.
        if (btnAnswerFour.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
        }
        if (btnAnswerThree.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
            btnAnswerFour.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
        }
        if (btnAnswerTwo.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
            btnAnswerFour.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
        }
        if (btnAnswerOne.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerFour.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
        }
    }



    // After an answer is chosen, stop reacting to clicks on the buttons
    public void disableButtonAnswer() {
        btnAnswerOne.setOnClickListener(null);
        btnAnswerTwo.setOnClickListener(null);
        btnAnswerThree.setOnClickListener(null);
        btnAnswerFour.setOnClickListener(null);
        // The sound image loses its listener too, so the sound can't be replayed during the
        // one-second feedback.
        imgQuestionSound.setOnClickListener(null);
    }


    // After answering, re-activate the button, return the background default
    public void enableButtonAnswer(Context context) {
        // Puts back the listeners that disableButtonAnswer removed, so taps count again only once
        // a new question is loaded.
        btnAnswerOne.setOnClickListener(this);
        btnAnswerTwo.setOnClickListener(this);
        btnAnswerThree.setOnClickListener(this);
        btnAnswerFour.setOnClickListener(this);
        imgQuestionSound.setOnClickListener(this);

        // Resets all four backgrounds, clearing the green and wrong marks left from the previous
        // question.
        btnAnswerOne.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_circle));
        btnAnswerTwo.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_circle));
        btnAnswerThree.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_circle));
        btnAnswerFour.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_circle));

    }



    @Override
    public void onClick(View v) {
        // Stays empty when the sound image is tapped, since only the answer cases assign it.
        String chosenAnswer = "";
        switch (v.getId()) {
            case R.id.imgQuestionSound:
                playSound(questionCurrent);
                break;
            case R.id.btnAnswerOne:
            case R.id.btnAnswerTwo:
            case R.id.btnAnswerThree:
            case R.id.btnAnswerFour:
                // Take a string answer
                if (v.getId() == R.id.btnAnswerOne) {
                    chosenAnswer = btnAnswerOne.getText().toString();
                } else if (v.getId() == R.id.btnAnswerTwo) {
                    chosenAnswer = btnAnswerTwo.getText().toString();
                } else if (v.getId() == R.id.btnAnswerThree) {
                    chosenAnswer = btnAnswerThree.getText().toString();
                } else chosenAnswer = btnAnswerFour.getText().toString();

                // show result
                showCorrectAnswer(getActivity()); // show correct answer
                // If correct answer
                if (chosenAnswer.equals(questionCurrent.getCorrectAnswer())) {
                    // Counted once per question, because playMediaCorrect removes the listeners
                    // before a second tap can arrive.
                    numberCorrect = numberCorrect + 1;
                    playMediaCorrect();
                    // Runs after playMediaCorrect has posted rUI, but rUI fires later on this same
                    // thread, so questionCurrent is still the question just answered.
                    addResultItem(true, chosenAnswer);
                } else {
                    showWrongAnswer(getActivity());
                    playMediaWrong();
                    addResultItem(false, chosenAnswer);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Throws ClassCastException if the host is not a VocabularyTestBaseActivity.
        VocabularyTestBaseActivity baseActivityVoca = ((VocabularyTestBaseActivity) getActivity());
        listQuestion = new ArrayList<>();
        if (baseActivityVoca != null) listQuestion = ModelVocaQuestion.getAudioQuestion(baseActivityVoca.getListVocabulary());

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
        // A zero delay makes the first rUI run load the first question instead of waiting for
        // feedback.
        setQuestionUI(0);
    }

    public void openDialogResultPractice() {
        // Called when the user has completed the test
        getBaseActivity().showResultDialog(numberCorrect, listQuestion.size() - numberCorrect, 0, "Listening Test Result", testResultItemList);
    }

    @Override
    public void playMediaCorrect() {
        // Input is cut off before the feedback plays, so no second answer can be graded while the
        // next question is pending.
        disableButtonAnswer();
        super.playMediaCorrect();
        // The 1000 ms delay keeps the coloured buttons visible before rUI resets them.
        setQuestionUI(1000);
    }

    @Override
    public void playMediaWrong() {
        disableButtonAnswer();
        super.playMediaWrong();
        setQuestionUI(1000);
    }

    public void setQuestionUI(int time) {
        handlerSetUpUI = new Handler();
        rUI = new Runnable() {
            @Override
            public void run() {
                // With 10 questions, indexes 0 to 8 pass and load the next one, while index 9
                // reaches the completion branch.
                if (numberQuestionCurrent < listQuestion.size() - 1) {
                    enableButtonAnswer(getActivity());
                    // The index is incremented before it is read, so it must point at the question
                    // just shown.
                    numberQuestionCurrent = numberQuestionCurrent + 1;

                    // show question number
                    upDateNumberQuestion((numberQuestionCurrent + 1) + "/" + listQuestion.size());

                    //  Set text answer button
                    questionCurrent = listQuestion.get(numberQuestionCurrent);

                    // Needs at least four answers per question; get(3) throws if the answer set is
                    // shorter.
                    btnAnswerOne.setText(questionCurrent.getAnswerSet().get(0).getAnswer());
                    btnAnswerTwo.setText(questionCurrent.getAnswerSet().get(1).getAnswer());
                    btnAnswerThree.setText(questionCurrent.getAnswerSet().get(2).getAnswer());
                    btnAnswerFour.setText(questionCurrent.getAnswerSet().get(3).getAnswer());

                    // The sound for the new question starts 500 ms after its answers are set.
                    createPlayQuestionSound();
                } else {
                    tvNumberQuestion.setText(completePractice);
                    Activity activity = getActivity();
                    if (activity != null) {
                        final Snackbar snackbar =
                                Snackbar.make(activity.findViewById(
                                        android.R.id.content), countCorrect + numberCorrect + "/" + listQuestion.size(), Snackbar.LENGTH_INDEFINITE);
                        // LENGTH_INDEFINITE keeps the score visible until the Back action is
                        // tapped.
                        snackbar.setAction("Back", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        });
                        snackbar.show();
                    }
                    // show the result dialog
                    openDialogResultPractice();
                }
                // Runs after both branches, so the ad is requested after every question and again
                // on completion.
                AppODealUtil.showRandomNativeAdLarge(getActivity(), native_ad_container, getString(R.string.facebook_native_ad_all), true);
            }
        };
        // Each call overwrites handlerSetUpUI and rUI, the references onDetach uses to cancel the
        // pending update.
        handlerSetUpUI.postDelayed(rUI, time);
    }
}
