/*
 * Runs a letter-by-letter spelling drill: the keyboard grid shows one button per entry of each
 * question's answer set, and a key is accepted only when its label equals the next letter of the
 * correct answer. Accepted keys are disabled and appended to the answer view. Its watcher, on a
 * full match, plays the success sound, replays the question audio, and advances through
 * setUpWriteTestUI once the clip plus two seconds has passed. The question index, the current
 * question and the handlers are base-class fields shared by these runnables. A translate button
 * renders the question text in the language saved in the app settings.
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
import android.widget.GridLayout;
import android.widget.RelativeLayout;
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
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;
import minh095.vocabulary.ieltspractice.util.AppUtils;
import minh095.vocabulary.ieltspractice.util.GetSound;

public class VocaFragmentWriteTestNew extends VocaBaseFragmentPractice implements TextWatcher, View.OnClickListener {

    @BindView(R.id.edResultWrite)
    TextView edResultWrite;

    @BindString(R.string.complete_practice)
    String completePractice;

    @BindView(R.id.fabSuggestWriteTest)
    FloatingActionButton fabSuggestWriteTest;

    @BindView(R.id.indicatorTranslate)
    RelativeLayout indicatorTranslate;

    /**
     * Attached to every visible grid key on each new question; the cast holds because every grid
     * child is handled as a Button.
     */
    View.OnClickListener onKeyboardClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            updateResultWrite((Button) v);
        }
    };

    @BindView(R.id.tvQuestionTranslate)
    TextView tvQuestionTranslate;

    @BindView(R.id.layoutKeyboard)
    GridLayout layoutKeyboard;

    private ViewGroup native_ad_container;

    /**
     * Fetched once in onViewCreated, which runs before any key can be pressed, and used only to
     * signal a wrong key.
     */
    Vibrator vibrator;

    @BindString(R.string.write_quick)
    String writeQuick;


    private ArrayList<VocaQuestion> listQuestion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException unless the host is a VocabularyTestBaseActivity; the
        // list must exist before onViewCreated schedules the first question.
        listQuestion = ModelVocaQuestion.getWordFillQuestionNew(((VocabularyTestBaseActivity) getActivity()).getListVocabulary());
        return inflater.inflate(R.layout.fragment_write_test_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        native_ad_container = view.findViewById(R.id.native_ad_container);
        // The zero-delay post shows the first question only after the listeners below are
        // attached.
        setUpWriteTestUI(0);
        edResultWrite.addTextChangedListener(this);
        fabSuggestWriteTest.setOnClickListener(this);
        view.findViewById(R.id.playSoundWriteTest).setOnClickListener(this);
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A match triggers two things: the success sound, and the question audio 200 ms later. The
        // move to the next question waits for the success clip to be prepared.
        if (questionCurrent != null) {
            if (questionCurrent.getCorrectAnswer().equals(s.toString())) {
                playSoundCheck(true);
                createAutoPlayQuestion(200);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fabSuggestWriteTest) {
            Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), questionCurrent.getCorrectAnswer(), Snackbar.LENGTH_LONG)
                    .setAction(writeQuick, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This bypasses the per-letter check. afterTextChanged still treats it
                            // as solved, so a word already solved is not written again.
                            if (!questionCurrent.getCorrectAnswer().equals(edResultWrite.getText().toString())) {
                                edResultWrite.setText(questionCurrent.getCorrectAnswer());
                            }
                        }
                    });
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        } else if (id == R.id.playSoundWriteTest) {
            playSound(questionCurrent);
        }
    }


    /**
     * Each call posts a fresh runnable on a new Handler kept in handlerPlayQuestion, playing
     * whichever question is current when it fires.
     */
    private void createAutoPlayQuestion(int duration) {
        handlerPlayQuestion = new Handler();
        handlerPlayQuestion.postDelayed(new Runnable() {
            @Override
            public void run() {
                playSound(questionCurrent);
            }
        }, duration);
    }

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
                    // The next question waits the clip length plus 2000 ms; for example, an 800 ms
                    // clip gives a 2800 ms pause after playback starts.
                    setUpWriteTestUI(mp.getDuration() + 2000);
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

    private void setUpWriteTestUI(int duration) {
        fabSuggestWriteTest.setOnClickListener(null);
        handlerSetUpUI = new Handler();
        rUI = new Runnable() {
            @Override
            public void run() {
                if (numberQuestionCurrent < (listQuestion.size() - 1)) {
                    numberQuestionCurrent++;
                    upDateNumberQuestion((numberQuestionCurrent + 1) + "/" + listQuestion.size());
                    questionCurrent = listQuestion.get(numberQuestionCurrent);
                    edResultWrite.setText("");
                    upDateQuestion(questionCurrent.getQuestion());
                    // Hides any translation left over from the previous question.
                    tvQuestionTranslate.setVisibility(View.GONE);
                    ArrayList<String> answer = questionCurrent.getWriteTestAnswerSet();
                    // Grid children past the answer set are hidden. For example, 9 keys and 7
                    // entries hide children 7 and 8. Visible keys are re-enabled because keys used
                    // on the previous question were disabled. A child that is not a Button makes
                    // the cast throw.
                    for (int i = 0; i < layoutKeyboard.getChildCount(); i++) {
                        Button keyButton = (Button) layoutKeyboard.getChildAt(i);
                        if (i < answer.size()) {
                            keyButton.setVisibility(View.VISIBLE);
                            keyButton.setText(answer.get(i));
                            keyButton.setOnClickListener(onKeyboardClick);
                            keyButton.setEnabled(true);
                        } else {
                            keyButton.setVisibility(View.GONE);
                        }
                    }
                    fabSuggestWriteTest.setOnClickListener(VocaFragmentWriteTestNew.this);
                    createAutoPlayQuestion(500);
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
                AppODealUtil.showRandomNativeAdLarge(getActivity(), native_ad_container, getString(R.string.facebook_native_ad_all), true);
            }
        };
        handlerSetUpUI.postDelayed(rUI, duration);
    }


    /**
     * The label is compared to String.valueOf of the expected character, so only single-character
     * labels can match, and case matters. For example, with answer "cat" and text "ca", the
     * expected character is 't', and only a "t" key is accepted.
     */
    public void updateResultWrite(Button keyButton) {
        String resultText = edResultWrite.getText().toString();
        // The answer is already complete; no further letter is expected
        if (resultText.length() >= questionCurrent.getCorrectAnswer().length()) {
            return;
        }
        // The expected character is indexed by the typed length, which the guard above keeps
        // inside the answer.
        Character nextCharacter = questionCurrent.getCorrectAnswer().toCharArray()[resultText.length()];
        String answer = keyButton.getText().toString();
        if (answer.equals(String.valueOf(nextCharacter))) {
            ((BaseActivity) getActivity()).playAlphabetSound(answer);
            edResultWrite.setText(resultText + keyButton.getText());
            // Disabling the used key means a repeated letter needs one key per occurrence; "book",
            // for example, needs two "o" keys.
            keyButton.setEnabled(false);
        } else {
            // A wrong key leaves the text unchanged and vibrates for 100 ms.
            vibrator.vibrate(100);
        }
    }

    /**
     * Reads the target language from the CURRENT_LANG setting, defaulting to "en", and translates
     * the current question text into tvQuestionTranslate, passing indicatorTranslate along. The
     * next question hides the result again.
     */
    @OnClick(R.id.btnTranslate)
    void translateQuestion() {
        String langCode = AppUtils.getAppSettings(getContext()).getString("CURRENT_LANG", "en");
        AppUtils.translateText(tvQuestion.getText().toString(), tvQuestionTranslate, langCode, indicatorTranslate);
    }

}
