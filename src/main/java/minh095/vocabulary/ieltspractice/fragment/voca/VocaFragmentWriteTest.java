/*
 * Runs a spelling drill in which the user builds each vocabulary answer in a text view by tapping
 * twelve answer buttons, plus space and delete keys. onCreateView builds the question list from
 * the hosting activity's vocabulary, and onViewCreated schedules the first question through
 * setUpWriteTestUI. Each key press rewrites the answer text, which fires afterTextChanged. An
 * exact match plays the success sound, and once that clip is prepared, setUpWriteTestUI schedules
 * the next question after the clip's length. The current question, its index and the handlers live
 * in base-class fields that the runnables read when they run, not when they are posted.
 */
package minh095.vocabulary.ieltspractice.fragment.voca;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.vocabularies.VocabularyTestBaseActivity;
import minh095.vocabulary.ieltspractice.model.ModelVocaQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.VocaQuestion;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;
import minh095.vocabulary.ieltspractice.util.GetSound;

/**
 * Acts as the TextWatcher that checks the typed answer, and as the click listener for the hint
 * button and the replay-sound view.
 */
public class VocaFragmentWriteTest extends VocaBaseFragmentPractice implements TextWatcher, View.OnClickListener {

    @BindView(R.id.edResultWrite)
    TextView edResultWrite;

    @BindString(R.string.complete_practice)
    String completePractice;

    @BindView(R.id.fabSuggestWriteTest)
    FloatingActionButton fabSuggestWriteTest;

    /**
     * Looked up in onViewCreated and refilled with a native ad every time the question runnable
     * runs.
     */
    private ViewGroup native_ad_container;

    /**
     * Reassigned from the system service on every key press in updateResultWrite.
     */
    Vibrator vibe;

    @BindView(R.id.btnWordOne)
    Button btnWordOne;
    @BindView(R.id.btnWordTwo)
    Button btnWordTwo;
    @BindView(R.id.btnWordThree)
    Button btnWordThree;
    @BindView(R.id.btnWordFour)
    Button btnWordFour;
    @BindView(R.id.btnWordFive)
    Button btnWordFive;
    @BindView(R.id.btnWordSix)
    Button btnWordSix;
    @BindView(R.id.btnWordSeven)
    Button btnWordSeven;
    @BindView(R.id.btnWordEight)
    Button btnWordEight;
    @BindView(R.id.btnWordNine)
    Button btnWordNine;
    @BindView(R.id.btnWordTen)
    Button btnWordTen;
    @BindView(R.id.btnWordEleven)
    Button btnWordEleven;
    @BindView(R.id.btnWordTwelve)
    Button btnWordTwelve;

    @BindString(R.string.write_quick)
    String writeQuick;

    /**
     * Built once per onCreateView; numberQuestionCurrent indexes into it to pick questionCurrent.
     */
    private ArrayList<VocaQuestion> listQuestion;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The whole text is compared to the answer with String.equals, so the match is exact and
     * case-sensitive: "apple " or "Apple" never match "apple". The null check skips the comparison
     * while no question has been set.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (questionCurrent != null) {
            if (questionCurrent.getCorrectAnswer().equals(s.toString())) {
                playSoundCheck(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException unless the host is a VocabularyTestBaseActivity. The
        // list is built before the view exists, so it is ready when onViewCreated schedules the
        // first question.
        listQuestion = ModelVocaQuestion.getWordFillQuestion(((VocabularyTestBaseActivity) getActivity()).getListVocabulary());
        return inflater.inflate(R.layout.fragment_write_test, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        native_ad_container = view.findViewById(R.id.native_ad_container);
        // A delay of 0 still posts the runnable, so the first question is shown only after this
        // method returns, once the watcher and listeners below are attached.
        setUpWriteTestUI(0);
        edResultWrite.addTextChangedListener(this);
        fabSuggestWriteTest.setOnClickListener(this);
        view.findViewById(R.id.playSoundWriteTest).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fabSuggestWriteTest) {
            // The hint snackbar shows the full correct answer, and its action can write it in.
            Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), questionCurrent.getCorrectAnswer(), Snackbar.LENGTH_LONG)
                    .setAction(writeQuick, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Setting the answer here fires afterTextChanged, which plays the
                            // success sound and advances, so a word already solved is not written
                            // again.
                            if (!questionCurrent.getCorrectAnswer().equals(edResultWrite.getText().toString())) {
                                edResultWrite.setText(questionCurrent.getCorrectAnswer());
                            }
                        }
                    });
            // Recolors the snackbar's message, found through the material snackbar_text id, to
            // white.
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        } else if (id == R.id.playSoundWriteTest) {
            // Replays the current question's audio on demand, the same call the auto-play runnable
            // makes.
            playSound(questionCurrent);
        }
    }


    /**
     * Plays the new question's audio 500 ms after it is shown, keeping the handler and runnable in
     * the base-class fields.
     */
    private void createAutoPlayQuestion() {
        handlerPlayQuestion = new Handler();
        rPlayQuestion = new Runnable() {
            @Override
            public void run() {
                playSound(questionCurrent);
            }
        };
        handlerPlayQuestion.postDelayed(rPlayQuestion, 500);
    }

    /**
     * Playback starts from onPrepared, and only a correct result schedules the next question, with
     * a delay equal to the clip's duration in milliseconds so the switch lands as the sound ends.
     * The completion listener releases each player after one use.
     */
    private void playSoundCheck(final boolean resultTest) {
        MediaPlayer mediaPlayer;
        if (resultTest) {
            mediaPlayer = GetSound.getMediaCorrect(getActivity());
        } else {
            mediaPlayer = GetSound.getMediaWrong(getActivity());
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                if (resultTest) {
                    setUpWriteTestUI(mp.getDuration());
                }

            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
    }

    /**
     * Detaches the hint button at once, so it cannot reveal the solved answer during the delay.
     * The listener is reattached only when a next question is shown, so after the last question
     * the hint stays off.
     */
    private void setUpWriteTestUI(int duration) {
        fabSuggestWriteTest.setOnClickListener(null);
        handlerSetUpUI = new Handler();
        rUI = new Runnable() {
            @Override
            public void run() {
                // Advances only while the index is below the last one. With 10 questions, index 8
                // becomes 9 and the counter reads "10/10"; at index 9 the completion branch runs
                // instead.
                if (numberQuestionCurrent < (listQuestion.size() - 1)) {
                    numberQuestionCurrent++;
                    upDateNumberQuestion((numberQuestionCurrent + 1) + "/" + listQuestion.size());
                    questionCurrent = listQuestion.get(numberQuestionCurrent);
                    edResultWrite.setText("");
                    upDateQuestion(questionCurrent.getQuestion());
                    // The answer set must hold at least twelve entries, or get throws
                    // IndexOutOfBoundsException; entries past the twelfth are never shown.
                    ArrayList<String> answer = questionCurrent.getWriteTestAnswerSet();
                    btnWordOne.setText(answer.get(0));
                    btnWordTwo.setText(answer.get(1));
                    btnWordThree.setText(answer.get(2));
                    btnWordFour.setText(answer.get(3));
                    btnWordFive.setText(answer.get(4));
                    btnWordSix.setText(answer.get(5));
                    btnWordSeven.setText(answer.get(6));
                    btnWordEight.setText(answer.get(7));
                    btnWordNine.setText(answer.get(8));
                    btnWordTen.setText(answer.get(9));
                    btnWordEleven.setText(answer.get(10));
                    btnWordTwelve.setText(answer.get(11));
                    fabSuggestWriteTest.setOnClickListener(VocaFragmentWriteTest.this);;
                    createAutoPlayQuestion();
                } else {//complete
                    upDateNumberQuestion(completePractice);
                    Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), completePractice, Snackbar.LENGTH_INDEFINITE)
                            .setAction("Return", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getActivity().onBackPressed();
                                }
                            });
                    snackbar.show();
                }
                // Runs after both branches, so a new ad is requested on every question change and
                // on completion.
                AppODealUtil.showRandomNativeAdLarge(getActivity(), native_ad_container, getString(R.string.facebook_native_ad_all), true);
            }
        };

        // Posts on a new Handler each call, and the handler and runnable replace those kept in the
        // base-class fields.
        handlerSetUpUI.postDelayed(rUI, duration);
    }

    /**
     * Each case rebuilds the text from the snapshot taken below plus the key's label, and every
     * setText fires afterTextChanged, so the answer is rechecked after each key. For example, "ap"
     * plus a "ple" button gives "apple".
     */
    @OnClick({R.id.btnWordOne, R.id.btnWordTwo, R.id.btnWordThree, R.id.btnWordFour, R.id.btnWordFive, R.id.btnWordSix
            ,R.id.btnWordSeven, R.id.btnWordEight, R.id.btnWordNine, R.id.btnWordTen, R.id.btnWordEleven, R.id.btnWordTwelve
            , R.id.btnSpace, R.id.btnDeleteWord})
    public void updateResultWrite(View view) {
        String resultText = edResultWrite.getText().toString();
        switch (view.getId()) {
            case R.id.btnWordOne:
                edResultWrite.setText(resultText + btnWordOne.getText().toString());
                break;
            case R.id.btnWordTwo:
                edResultWrite.setText(resultText + btnWordTwo.getText().toString());
                break;
            case R.id.btnWordThree:
                edResultWrite.setText(resultText + btnWordThree.getText().toString());
                break;
            case R.id.btnWordFour:
                edResultWrite.setText(resultText + btnWordFour.getText().toString());
                break;
            case R.id.btnWordFive:
                edResultWrite.setText(resultText + btnWordFive.getText().toString());
                break;
            case R.id.btnWordSix:
                edResultWrite.setText(resultText + btnWordSix.getText().toString());
                break;
            case R.id.btnWordSeven:
                edResultWrite.setText(resultText + btnWordSeven.getText().toString());
                break;
            case R.id.btnWordEight:
                edResultWrite.setText(resultText + btnWordEight.getText().toString());
                break;
            case R.id.btnWordNine:
                edResultWrite.setText(resultText + btnWordNine.getText().toString());
                break;
            case R.id.btnWordTen:
                edResultWrite.setText(resultText + btnWordTen.getText().toString());
                break;
            case R.id.btnWordEleven:
                edResultWrite.setText(resultText + btnWordEleven.getText().toString());
                break;
            case R.id.btnWordTwelve:
                edResultWrite.setText(resultText + btnWordTwelve.getText().toString());
                break;
            case R.id.btnSpace:
                edResultWrite.setText(resultText + " ");
                break;
            case R.id.btnDeleteWord:
                // Delete removes one character only when the text is non-empty; for example,
                // "appl" becomes "app".
                if (edResultWrite.getText().toString().length() > 0) {
                    edResultWrite.setText(resultText.substring(0, resultText.length() - 1));
                }
                break;
        }
        // Vibrates for 25 ms on every handled key, including a delete on empty text.
        vibe = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibe.vibrate(25);
    }

}
