/*
 * Runs a listening quiz in which each question's four answer choices are speaker buttons that play
 * a word's sound, and the player picks one and submits. On submit the fragment scores the pick,
 * records a result item, marks the correct button and then moves on. onCreateView builds the
 * question list from the host activity's vocabulary, and onViewCreated posts the first
 * setUpListenTestUI run, which loads the next question or, after the last one, shows the score and
 * the result dialog. The question cursor, selected answer, score, handler and runnable live in
 * inherited fields that all these methods share. The feedback sound sets the delay before the next
 * question, and the buttons stay detached from clicks until that delayed run re-attaches them.
 */
package minh095.vocabulary.ieltspractice.fragment.voca;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.vocabularies.VocabularyTestBaseActivity;
import minh095.vocabulary.ieltspractice.model.ModelVocaQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.TestResultItem;
import minh095.vocabulary.ieltspractice.model.pojo.VocaQuestion;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;
import minh095.vocabulary.ieltspractice.util.GetSound;

public class VocaFragmentListenTestOne extends VocaBaseFragmentPractice implements View.OnClickListener {

    /**
     * Ad host looked up by id in onViewCreated rather than bound, and refilled with a native ad on
     * every question change.
     */
    private ViewGroup native_ad_container;

    @BindString(R.string.complete_practice)
    String completePractice;
    @BindString(R.string.count_correct)
    String countCorrect;
    @BindString(R.string.remind_pick_answer)
    String remindPickAnswer;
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

    /**
     * Question on screen now; assigned only inside the setUpListenTestUI runnable, and read by
     * onClick, addResultItem and showCorrectAnswer.
     */
    private VocaQuestion questionCurrent;

    /**
     * Built once per view creation; its size sets both the progress label's denominator and the
     * last-question test.
     */
    private ArrayList<VocaQuestion> listQuestion;

    /**
     * One entry per submitted question, appended in answer order and passed whole to the result
     * dialog.
     */
    List<TestResultItem> testResultItemList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Filled before inflating so it is ready when onViewCreated posts the first question; the
        // cast below needs the host to be a VocabularyTestBaseActivity and otherwise throws
        // ClassCastException.
        listQuestion = new ArrayList<>();
        VocabularyTestBaseActivity activity = ((VocabularyTestBaseActivity) getActivity());
        listQuestion.addAll(ModelVocaQuestion.getVietnameseQuestion(activity.getListVocabulary()));
        return inflater.inflate(R.layout.fragment_listen_test_one, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        native_ad_container = view.findViewById(R.id.native_ad_container);
        // Zero delay: the first question appears on the next handler pass, with no sound to wait
        // for.
        setUpListenTestUI(0);
    }

    @Override
    public void onClick(View view) {
        // Listeners are attached in the same runnable run that assigns questionCurrent, so any
        // click that reaches here has a question loaded.
        ArrayList<VocaQuestion.AnswerSet> answerSet = questionCurrent.getAnswerSet();
        switch (view.getId()) {
            case R.id.fabSubmitTest:
                // -1 is the no-pick value reset for each new question; submitting with it only
                // shows a reminder.
                if (answerCurrent != -1) {
                    String correctAnswer = questionCurrent.getCorrectAnswer();
                    // The pick is judged by comparing answer text, not by index.
                    if (answerSet.get(answerCurrent).getAnswer().equals(correctAnswer)) {
                        numberCorrect += 1;
                        disableButtonSpeak();
                        playSoundCheck();
                        addResultItem(true, answerSet.get(answerCurrent).getAnswer());
                    } else {
                        // A wrong pick detaches the listeners too, plays the question's own word
                        // and advances after its length, in place of the check sound.
                        disableButtonSpeak();
                        playCheckAnswer(questionCurrent);
                        addResultItem(false, answerSet.get(answerCurrent).getAnswer());
                    }
                    // Runs on both branches: on a wrong pick the chosen button keeps its active
                    // look and the correct one is repainted, so both show; on a correct pick the
                    // active look is replaced.
                    showCorrectAnswer();
                } else {
                    Snackbar.make(getActivity().findViewById(android.R.id.content), remindPickAnswer, Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnSpeakOne:
                // The selector sets answerCurrent first, so the get() below plays the sound of the
                // button just tapped.
                upDateAnswerOneCheck();
                playSoundAnswer(answerSet.get(answerCurrent));
                break;
            case R.id.btnSpeakTwo:
                upDateAnswerTwoCheck();
                playSoundAnswer(answerSet.get(answerCurrent));
                break;
            case R.id.btnSpeakThree:
                upDateAnswerThreeCheck();
                playSoundAnswer(answerSet.get(answerCurrent));
                break;
            case R.id.btnSpeakFour:
                upDateAnswerFourCheck();
                playSoundAnswer(answerSet.get(answerCurrent));
                break;
        }
    }

    /**
     * Snapshots questionCurrent into a TestResultItem, copying the answer texts into an array in
     * answer-set order.
     */
    private void addResultItem(boolean correct, String yourAnswer) {
        VocaQuestion vocaQuestion = questionCurrent;
        TestResultItem item = new TestResultItem();
        item.question = vocaQuestion.getQuestion();
        item.correctAnswer = vocaQuestion.getCorrectAnswer();

        int k = 0;
        String[] answers = new String[vocaQuestion.getAnswerSet().size()];
        for (VocaQuestion.AnswerSet answerSet : vocaQuestion.getAnswerSet()) {
            answers[k] = answerSet.getAnswer();
            k++;
        }
        item.answers = answers;
        // On a correct pick the stored answer is the correct text itself, which equals yourAnswer
        // by the check in onClick.
        if (correct) {
            item.yourAnswer = vocaQuestion.getCorrectAnswer();
        } else {
            item.yourAnswer = yourAnswer;
        }
        testResultItemList.add(item);
    }

    /**
     * Feedback for a correct pick: the next question is scheduled for the length of the correct
     * sound, read once the player is prepared, and the player releases itself when playback ends.
     */
    private void playSoundCheck() {
        MediaPlayer soundCorrect = GetSound.getMediaCorrect(getActivity());
        soundCorrect.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Scheduling just before start lets the question advance about when the sound
                // ends; for example, a 600 ms clip moves on 600 ms later.
                setUpListenTestUI(mediaPlayer.getDuration());
                mediaPlayer.start();
            }
        });

        soundCorrect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });
    }

    /**
     * Replaces the inherited handler and runnable with a fresh pair and posts the runnable after
     * millisInFuture ms.
     */
    private void setUpListenTestUI(int millisInFuture) {
        handlerSetUpUI = new Handler();
        rUI = new Runnable() {
            @Override
            public void run() {
                // With 10 questions, a cursor of 9 ends the test, while a cursor of 3 moves to 4
                // and the label reads 5/10.
                if (numberQuestionCurrent >= (listQuestion.size() - 1)) {
                    upDateNumberQuestion(completePractice);
                    Snackbar.make(getActivity().findViewById(android.R.id.content), countCorrect + numberCorrect + "/" + listQuestion.size(), Snackbar.LENGTH_INDEFINITE)
                            .setAction("Back", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getActivity().onBackPressed();
                                }
                            }).show();
                    openDialogResultPractice();
                } else {
                    // Listeners and neutral backgrounds come back before the question changes; the
                    // end branch never calls this, so the buttons stay inert after the last
                    // answer.
                    enableButtonSpeak();
                    answerCurrent = -1;
                    numberQuestionCurrent += 1;
                    upDateNumberQuestion((numberQuestionCurrent + 1) + "/" + listQuestion.size());
                    questionCurrent = listQuestion.get(numberQuestionCurrent);
                    upDateQuestion(questionCurrent.getQuestion());
                }
                // Runs on both branches, so the ad is refreshed for each question and again on
                // completion.
                AppODealUtil.showRandomNativeAdLarge(getActivity(), native_ad_container, getString(R.string.facebook_native_ad_all), true);
            }
        };
        handlerSetUpUI.postDelayed(rUI, millisInFuture);
    }

    /**
     * Passes the correct count and counts every remaining question as wrong; for example, 7 right
     * out of 10 gives 7 and 3.
     */
    public void openDialogResultPractice() {
        getBaseActivity().showResultDialog(numberCorrect,
                listQuestion.size() - numberCorrect, 0, "Listening Test Result", testResultItemList);
    }

    /**
     * Feedback for a wrong pick: plays the question's recorded word if GetSound finds one,
     * otherwise speaks its voice word text and advances after a fixed second.
     */
    public void playCheckAnswer(VocaQuestion vocaQuestion) {
        MediaPlayer soundPractice = GetSound.getSoundVocabulary(getActivity(), vocaQuestion);
        if (soundPractice != null) {
            // setup listener
            soundPractice.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    setUpListenTestUI(mediaPlayer.getDuration());
                }
            });

            soundPractice.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });
        } else {
            playSoundText(vocaQuestion.getVoiceWord());
            // Without a clip there is no duration to wait on, so a fixed 1000 ms delay is used.
            setUpListenTestUI(1000);
        }
    }

    /**
     * Plays one choice's clip and releases the player on completion, or falls back to speaking its
     * voice word; it never schedules the next question.
     */
    public void playSoundAnswer(VocaQuestion.AnswerSet answerSet) {
        MediaPlayer soundAnswer = GetSound.getSoundVocabulary(getActivity(), answerSet);

        if (soundAnswer != null) {
            soundAnswer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });

            soundAnswer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });
        } else {
            playSoundText(answerSet.getVoiceWord());
        }
    }

    /**
     * Each selector sets answerCurrent to its button's index (0 to 3), paints that button active
     * and the other three neutral, so at most one button looks picked.
     */
    public void upDateAnswerOneCheck() {
        answerCurrent = 0;
        btnSpeakOne.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker_active));
        btnSpeakTwo.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker));
        btnSpeakThree.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker));
        btnSpeakFour.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker));
    }

    public void upDateAnswerTwoCheck() {
        answerCurrent = 1;
        btnSpeakTwo.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker_active));
        btnSpeakOne.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker));
        btnSpeakThree.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker));
        btnSpeakFour.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker));
    }

    public void upDateAnswerThreeCheck() {
        answerCurrent = 2;
        btnSpeakThree.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker_active));
        btnSpeakOne.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker));
        btnSpeakTwo.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker));
        btnSpeakFour.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker));
    }

    public void upDateAnswerFourCheck() {
        answerCurrent = 3;
        btnSpeakOne.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker));
        btnSpeakTwo.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker));
        btnSpeakThree.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker));
        btnSpeakFour.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker_active));
    }
    /**
     * Show correct answer
     */
    private void showCorrectAnswer() {
        // The loop scans every choice, so the last match wins; if none matches, index stays 0 and
        // the first button is marked.
        int index = 0;
        for (int i = 0; i < questionCurrent.getAnswerSet().size(); i++) {
            if (questionCurrent.getCorrectAnswer().equals(questionCurrent.getAnswerSet().get(i).getAnswer())) {
                index = i;
            }
        }

        // Only indexes 0 to 3 map to a button.
        switch (index) {
            case 0:
                btnSpeakOne
                        .setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker_correct));
                break;
            case 1:
                btnSpeakTwo
                        .setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker_correct));
                break;
            case 2:
                btnSpeakThree
                        .setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker_correct));
                break;
            case 3:
                btnSpeakFour
                        .setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker_correct));
                break;
        }
    }

    /**
     * Detaching all five listeners makes taps during the feedback sound do nothing, including a
     * second submit that would otherwise score the same question again.
     */
    public void disableButtonSpeak() {
        btnSpeakOne.setOnClickListener(null);
        btnSpeakTwo.setOnClickListener(null);
        btnSpeakThree.setOnClickListener(null);
        btnSpeakFour.setOnClickListener(null);
        fabSubmitTest.setOnClickListener(null);
    }


    /**
     * Re-attaches this fragment as listener and clears the previous question's active and correct
     * highlights.
     */
    public void enableButtonSpeak() {
        btnSpeakOne.setOnClickListener(this);
        btnSpeakTwo.setOnClickListener(this);
        btnSpeakThree.setOnClickListener(this);
        btnSpeakFour.setOnClickListener(this);
        fabSubmitTest.setOnClickListener(this);
        btnSpeakOne.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker));
        btnSpeakTwo.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker));
        btnSpeakThree.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker));
        btnSpeakFour.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_speaker));
    }
}
