/*
 * Runs a four-choice listening quiz. onCreateView builds the questions from the host activity's
 * vocabulary list, and onViewCreated schedules the first question through setUpListenTestUI. Each
 * speaker button records its index in answerCurrent and plays that option's sound. The submit
 * button checks the choice, detaches every click listener, records a TestResultItem and highlights
 * the correct button. It then plays a sound whose length sets the delay before setUpListenTestUI
 * shows the next question, or shows the score and result dialog after the last one. The question
 * index, the chosen answer and the correct count are inherited fields that these steps read and
 * change.
 */
package minh095.vocabulary.ieltspractice.fragment.vocabularies;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindString;
import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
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
import minh095.vocabulary.ieltspractice.util.GetSound;

public class VocabularyFragmentListenTestOne extends VocaBaseFragmentPractice implements View.OnClickListener {

    @BindView(R.id.btnSpeakOne)
    ImageView btnSpeakOne;
    @BindView(R.id.btnSpeakTwo)
    ImageView btnSpeakTwo;
    @BindView(R.id.btnSpeakThree)
    ImageView btnSpeakThree;
    @BindView(R.id.btnSpeakFour)
    ImageView btnSpeakFour;
    @BindView(R.id.fabSubmitTest)
    FloatingActionButton fabSubmitTest;
    @BindString(R.string.complete_practice)
    String completePractice;
    @BindString(R.string.count_correct)
    String countCorrect;
    @BindString(R.string.remind_pick_answer)
    String remindPickAnswer;
    /**
     * One entry is appended per submitted question, in answer order, and the whole list goes to
     * the result dialog.
     */
    List<TestResultItem> testResultItemList = new ArrayList<>();

    private VocaQuestion questionCurrent;

    private ArrayList<VocaQuestion> listQuestion;

    private ViewGroup native_ad_container;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listQuestion = new ArrayList<>();
        // The cast assumes the host is a VocabularyTestBaseActivity. With no activity attached the
        // list stays empty.
        VocabularyTestBaseActivity activity = (VocabularyTestBaseActivity) getActivity();
        if (activity != null) {
            listQuestion.addAll(ModelVocaQuestion.getVietnameseQuestion(activity.getListVocabulary()));
        }
        return inflater.inflate(R.layout.fragment_listen_test_one, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        native_ad_container = view.findViewById(R.id.native_ad_container);

        // A zero delay shows the first question as soon as the views exist; later calls pass the
        // length of the feedback sound.
        setUpListenTestUI(0);
    }

    /**
     * Each call replaces handlerSetUpUI and rUI with a new Handler and Runnable, then posts the
     * runnable after delay milliseconds.
     */
    private void setUpListenTestUI(int delay) {
        handlerSetUpUI = new Handler();
        rUI = new Runnable() {
            @Override
            public void run() {
                // With 10 questions, index 8 moves on to 9 and shows "10/10"; at index 9 the else
                // branch shows the final result instead.
                if (numberQuestionCurrent < listQuestion.size() - 1) {

                    // Reattaching the listeners undoes disableButtonSpeak from the previous submit
                    // and clears the correct-answer highlight. Resetting answerCurrent to -1 makes
                    // submit ask for a choice again.
                    enableButtonSpeak(getActivity());
                    answerCurrent = -1;

                    numberQuestionCurrent += 1;
                    //update number question
                    upDateNumberQuestion((numberQuestionCurrent + 1) + "/" + listQuestion.size());

                    // update question update ui
                    questionCurrent = listQuestion.get(numberQuestionCurrent);
                    upDateQuestion(questionCurrent.getQuestion());

                } else {
                    //show result practice
                    upDateNumberQuestion(completePractice);

                    Activity activity = getActivity();
                    if (activity != null) {
                        // The indefinite Snackbar joins the count_correct text with
                        // "correct/total" and stays up until its Back action is pressed.
                        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), countCorrect + numberCorrect + "/" + listQuestion.size(), Snackbar.LENGTH_INDEFINITE)
                                .setAction("Back", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getActivity().onBackPressed();
                                    }
                                });
                        snackbar.show();
                    }

                    openDialogResultPractice();

                }
                // Runs on both branches, so a native ad is requested for every question and again
                // on the result screen.
                AppODealUtil.showRandomNativeAdLarge(getActivity(), native_ad_container,
                        getString(R.string.facebook_native_ad_all), true);

            }
        };
        handlerSetUpUI.postDelayed(rUI, delay);
    }

    /**
     * For speaker buttons, the upDateAnswer*Check call must come first because it sets
     * answerCurrent, which the next line uses to pick the sound to play.
     */
    @Override
    public void onClick(View view) {
        ArrayList<VocaQuestion.AnswerSet> answerSet = questionCurrent.getAnswerSet();
        switch (view.getId()) {

            case R.id.btnSpeakOne:
                upDateAnswerOneCheck(getActivity());
                playSoundAnswer(answerSet.get(answerCurrent));

                break;

            case R.id.btnSpeakTwo:
                upDateAnswerTwoCheck(getActivity());
                playSoundAnswer(answerSet.get(answerCurrent));

                break;

            case R.id.btnSpeakThree:
                upDateAnswerThreeCheck(getActivity());
                playSoundAnswer(answerSet.get(answerCurrent));


                break;
            case R.id.btnSpeakFour:
                upDateAnswerFourCheck(getActivity());
                playSoundAnswer(answerSet.get(answerCurrent));

                break;
            case R.id.fabSubmitTest:
                // answerCurrent is still -1 until a speaker button has been pressed, so submitting
                // without a choice only shows the reminder Snackbar.
                if (answerCurrent != -1) {
                    String answer = questionCurrent.getCorrectAnswer();
                    if (answerSet.get(answerCurrent).getAnswer().equals(answer)) {
                        numberCorrect++;
                        // Detaching the listeners blocks further taps while the feedback sound
                        // plays, until the next question reattaches them.
                        disableButtonSpeak();
                        // The next question is scheduled from inside playSoundCheck once the
                        // sound's length is known, not here.
                        playSoundCheck();
                        addResultItem(true, answerSet.get(answerCurrent).getAnswer());
                    } else {
                        // On a wrong answer the buttons are detached too, the word's own sound
                        // plays, and the next question is scheduled after it.
                        disableButtonSpeak();
                        playCheckAnswer(questionCurrent);
                        addResultItem(false, answerSet.get(answerCurrent).getAnswer());

                    }
                    showCorrectAnswer();
                } else {
                    Activity activity = getActivity();
                    if (activity != null) {
                        Snackbar.make(activity.findViewById(android.R.id.content), remindPickAnswer, Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * For a right answer, yourAnswer is set to the correct answer, which equals the chosen text
     * because the caller's equals check passed. The answers array keeps the option order of
     * getAnswerSet.
     */
    private void addResultItem(boolean isRight, String yourAnswer) {
        VocaQuestion question = this.questionCurrent;

        TestResultItem item = new TestResultItem();

        item.question = question.getQuestion();
        item.correctAnswer = question.getCorrectAnswer();

        String[] answerArray = new String[question.getAnswerSet().size()];
        int i = 0;
        for (VocaQuestion.AnswerSet answerSet : question.getAnswerSet()) {
            answerArray[i++] = answerSet.getAnswer();
        }
        item.answers = answerArray;

        if (isRight) {
            item.yourAnswer = question.getCorrectAnswer();
        } else {
            item.yourAnswer = yourAnswer;
        }

        testResultItemList.add(item);
    }


    private void playSoundCheck() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MediaPlayer mediaPlayer = GetSound.getMediaCorrect(activity);
            // The next question is scheduled from onPrepared, where getDuration is valid, so it
            // appears once the "correct" sound has finished. The player is released when playback
            // completes.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    setUpListenTestUI(mediaPlayer.getDuration());
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        }
    }

    /**
     * Finds the option whose text equals the correct answer. If several match, the last index
     * wins. If none match, index 0 is kept. Only indexes 0 to 3 map to a button.
     */
    private void showCorrectAnswer() {
        int numberCorrectAnswer = 0;
        for (int i = 0; i < questionCurrent.getAnswerSet().size(); i++) {
            if (questionCurrent.getCorrectAnswer().equals(questionCurrent.getAnswerSet().get(i).getAnswer())) {
                numberCorrectAnswer = i;
            }
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            switch (numberCorrectAnswer) {
                case 0:
                    btnSpeakOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_speaker_correct));
                    break;
                case 1:
                    btnSpeakTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_speaker_correct));
                    break;
                case 2:
                    btnSpeakThree.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_speaker_correct));
                    break;
                case 3:
                    btnSpeakFour.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_speaker_correct));
                    break;
            }
        }
    }

    /**
     * Also removes the submit button's listener, so the same question cannot be submitted twice.
     */
    public void disableButtonSpeak() {
        btnSpeakOne.setOnClickListener(null);
        btnSpeakTwo.setOnClickListener(null);
        btnSpeakThree.setOnClickListener(null);
        btnSpeakFour.setOnClickListener(null);
        fabSubmitTest.setOnClickListener(null);
    }

    /**
     * Resets all four backgrounds to the plain style, which removes both the selection and the
     * correct-answer highlight left by the previous question.
     */
    public void enableButtonSpeak(Context context) {
        btnSpeakOne.setOnClickListener(this);
        btnSpeakTwo.setOnClickListener(this);
        btnSpeakThree.setOnClickListener(this);
        btnSpeakFour.setOnClickListener(this);
        fabSubmitTest.setOnClickListener(this);

        btnSpeakOne.setBackground(ContextCompat.getDrawable(context, R.drawable.background_speaker));
        btnSpeakTwo.setBackground(ContextCompat.getDrawable(context, R.drawable.background_speaker));
        btnSpeakThree.setBackground(ContextCompat.getDrawable(context, R.drawable.background_speaker));
        btnSpeakFour.setBackground(ContextCompat.getDrawable(context, R.drawable.background_speaker));
    }

    /**
     * The second count is every question not counted correct, e.g. 10 questions with 7 correct
     * gives 7 and 3.
     */
    public void openDialogResultPractice() {
        getBaseActivity().showResultDialog(numberCorrect, listQuestion.size() - numberCorrect,
                0, "Listening Test Result", testResultItemList);
    }

    /**
     * Plays the question word's recording and schedules the next question after its length.
     * Without a MediaPlayer it falls back to playSoundText and a fixed 1000 ms delay, since no
     * duration is available.
     */
    public void playCheckAnswer(VocaQuestion question) {


        MediaPlayer mediaPlayer = GetSound.getSoundVocabulary(getActivity(), question);
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    setUpListenTestUI(mediaPlayer.getDuration());

                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        } else {
            playSoundText(question.getVoiceWord());
            setUpListenTestUI(1000);
        }

    }

    /**
     * Plays an option's sound without scheduling anything, so it can be replayed freely before
     * submitting. If no MediaPlayer is returned, it falls back to playSoundText with the option's
     * voice word.
     */
    public void playSoundAnswer(VocaQuestion.AnswerSet answerSet) {
        MediaPlayer mediaPlayer = GetSound.getSoundVocabulary(getActivity(), answerSet);
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        } else {
            playSoundText(answerSet.getVoiceWord());
        }
    }

    /**
     * Each of the four upDateAnswer*Check methods stores its 0-based index in answerCurrent. It
     * marks only its own button active and resets the other three.
     */
    public void upDateAnswerOneCheck(Context context) {
        this.answerCurrent = 0;


        btnSpeakOne.setBackground(ContextCompat.getDrawable(context, R.drawable.background_speaker_active));
        btnSpeakTwo.setBackground(ContextCompat.getDrawable(context, R.drawable.background_speaker));
        btnSpeakThree.setBackground(ContextCompat.getDrawable(context, R.drawable.background_speaker));
        btnSpeakFour.setBackground(ContextCompat.getDrawable(context, R.drawable.background_speaker));

    }

    public void upDateAnswerTwoCheck(Context context) {
        this.answerCurrent = 1;


        btnSpeakTwo.setBackground(ContextCompat.getDrawable(context, R.drawable.background_speaker_active));
        btnSpeakOne.setBackground(ContextCompat.getDrawable(context, R.drawable.background_speaker));
        btnSpeakThree.setBackground(ContextCompat.getDrawable(context, R.drawable.background_speaker));
        btnSpeakFour.setBackground(ContextCompat.getDrawable(context, R.drawable.background_speaker));

    }

    public void upDateAnswerThreeCheck(Context context) {
        this.answerCurrent = 2;

        btnSpeakThree.setBackground(ContextCompat.getDrawable(context, R.drawable.background_speaker_active));
        btnSpeakOne.setBackground(ContextCompat.getDrawable(context, R.drawable.background_speaker));
        btnSpeakTwo.setBackground(ContextCompat.getDrawable(context, R.drawable.background_speaker));
        btnSpeakFour.setBackground(ContextCompat.getDrawable(context, R.drawable.background_speaker));

    }

    public void upDateAnswerFourCheck(Context context) {
        this.answerCurrent = 3;

        btnSpeakOne.setBackground(ContextCompat.getDrawable(context, R.drawable.background_speaker));
        btnSpeakTwo.setBackground(ContextCompat.getDrawable(context, R.drawable.background_speaker));
        btnSpeakThree.setBackground(ContextCompat.getDrawable(context, R.drawable.background_speaker));
        btnSpeakFour.setBackground(ContextCompat.getDrawable(context, R.drawable.background_speaker_active));

    }
}
