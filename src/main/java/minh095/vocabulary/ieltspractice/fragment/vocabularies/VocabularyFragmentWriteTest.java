/*
 * Runs a spelling test where the learner rebuilds each word by tapping letter buttons in a grid.
 * onCreateView builds the question list from the host activity's vocabulary, and onViewCreated
 * schedules the first question through setUpWriteTestUI, which fills the keyboard and plays the
 * word aloud. updateResultWrite accepts a tap only if it is the next letter of the answer. A
 * finished word reaches afterTextChanged, which plays the correct sound and schedules the next
 * question once that sound ends. The hint button reveals the answer and can fill it in, and after
 * the last question a lasting Snackbar offers a way back.
 */
package minh095.vocabulary.ieltspractice.fragment.vocabularies;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.vocabularies.VocabularyTestBaseActivity;
import minh095.vocabulary.ieltspractice.fragment.voca.VocaBaseFragmentPractice;
import minh095.vocabulary.ieltspractice.model.ModelVocaQuestion;
import minh095.vocabulary.ieltspractice.model.pojo.VocaQuestion;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;
import minh095.vocabulary.ieltspractice.util.AppUtils;
import minh095.vocabulary.ieltspractice.util.GetSound;

public class VocabularyFragmentWriteTest extends VocaBaseFragmentPractice implements TextWatcher, View.OnClickListener {
    @BindView(R.id.fabSuggestWriteTest)
    FloatingActionButton fabSuggestWriteTest;

    @BindView(R.id.edResultWrite)
    TextView edResultWrite;
    @BindView(R.id.layoutKeyboard)
    GridLayout layoutKeyboard;

    @BindView(R.id.tvQuestionTranslate)
    TextView tvQuestionTranslate;
    @BindView(R.id.indicatorTranslate)
    RelativeLayout indicatorTranslate;

    @BindString(R.string.write_quick)
    String writeQuick;
    @BindString(R.string.complete_practice)
    String completePractice;

    /**
     * Built once in onCreateView and read at index numberQuestionCurrent; it stays null if no
     * activity was attached at that point.
     */
    private ArrayList<VocaQuestion> listQuestion;

    /**
     * Obtained in onViewCreated and used for a 100 ms buzz when a wrong letter is tapped.
     */
    Vibrator vibrator;

    /**
     * Shared by every letter button; the tapped view is cast to Button because only the keyboard
     * grid's children are given this listener.
     */
    View.OnClickListener onKeyboardClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            updateResultWrite((Button) v);
        }
    };

    /**
     * Found in onViewCreated and handed to the ad call at the end of each setup run.
     */
    private ViewGroup native_ad_container;

    public VocabularyFragmentWriteTest() {
        // Required empty public constructor
    }


    /**
     * Plays the current question's word after the given pause, e.g. 500 ms after a new question is
     * shown; each call replaces the stored handler reference with a new one.
     */
    private void createAutoPlayQuestion(int milliPauseTime) {
        handlerPlayQuestion = new Handler();
        handlerPlayQuestion.postDelayed(new Runnable() {
            @Override
            public void run() {
                playSound(questionCurrent);
            }
        }, milliPauseTime);

    }

    /**
     * Picks the correct or wrong clip and starts it once it is prepared; the clip releases itself
     * when it ends, so each call needs a fresh player.
     */
    private void playSoundCheck(boolean isCorrect) {
        Context context = getActivity();
        MediaPlayer mediaPlayer;
        if (isCorrect) {
            mediaPlayer = GetSound.getMediaCorrect(context);

        } else {
            mediaPlayer = GetSound.getMediaWrong(context);
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                // in millisecond
                if (isCorrect) {
                    // The next question waits for the clip plus two seconds, e.g. an 800 ms clip
                    // gives a 2800 ms pause.
                    int timeDuration = mediaPlayer.getDuration() + 2000;
                    setUpWriteTestUI(timeDuration);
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

    private void setUpWriteTestUI(int milliPauseTime) {
        // The hint button is detached during the pause so the answer cannot be revealed for a
        // question about to be replaced; it is reattached once the next question is in place.
        fabSuggestWriteTest.setOnClickListener(null);
        handlerSetUpUI = new Handler();
        rUI = new Runnable() {
            @Override
            public void run() {
                // Advances while a question remains after the current index; with 10 questions,
                // reaching index 9 leads to the completion branch instead.
                if (numberQuestionCurrent < listQuestion.size() - 1) {
                    numberQuestionCurrent++;
                    // The label is one-based: index 0 of 10 shows 1/10.
                    upDateNumberQuestion((numberQuestionCurrent + 1) + "/" + listQuestion.size());

                    questionCurrent = listQuestion.get(numberQuestionCurrent);
                    edResultWrite.setText("");

                    upDateQuestion(questionCurrent.getQuestion());
                    tvQuestionTranslate.setVisibility(View.GONE);

                    // Buttons are filled in order from the answer set; buttons beyond its size are
                    // hidden, and letters beyond the grid's child count get no button. Re-enabling
                    // undoes the disabling that updateResultWrite did for the previous word.
                    ArrayList<String> letters = questionCurrent.getWriteTestAnswerSet();
                    for (int i = 0; i < layoutKeyboard.getChildCount(); i++) {
                        Button btnLetter = (Button) layoutKeyboard.getChildAt(i);
                        if (i < letters.size()) {
                            btnLetter.setVisibility(View.VISIBLE);
                            btnLetter.setText(letters.get(i));
                            btnLetter.setOnClickListener(onKeyboardClick);
                            btnLetter.setEnabled(true);
                        } else {
                            btnLetter.setVisibility(View.GONE);
                        }
                    }
                    fabSuggestWriteTest.setOnClickListener(VocabularyFragmentWriteTest.this);
                    createAutoPlayQuestion(500);
                } else {
                    upDateNumberQuestion(completePractice);
                    Activity containerActivity = getActivity();
                    if (containerActivity != null) {
                        // LENGTH_INDEFINITE keeps the message on screen until the user taps
                        // Return, which backs out of the host activity.
                        Snackbar.make(containerActivity.findViewById(android.R.id.content), completePractice, Snackbar.LENGTH_INDEFINITE).setAction("Return", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        }).show();
                    }
                }
                // Runs on every pass, both for a new question and for the completion message.
                AppODealUtil.showRandomNativeAdLarge(getActivity(), native_ad_container, getString(R.string.facebook_native_ad_all), true);
            }
        };
        handlerSetUpUI.postDelayed(rUI, milliPauseTime);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    /**
     * Fires on every text change, including letters appended by updateResultWrite and the hint
     * fill; only an exact match with the answer triggers playSoundCheck, which schedules the next
     * question.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (questionCurrent != null && (questionCurrent.getCorrectAnswer().equals(editable.toString()))) {
            playSoundCheck(true);
            // Replays the solved word 200 ms after it is completed.
            createAutoPlayQuestion(200);
        }
    }

    /**
     * Handles the hint button and the play-sound button, both of which are registered in
     * onViewCreated.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.fabSuggestWriteTest:
                Activity containerActivity = getActivity();
                if (containerActivity != null) {
                    // Shows the answer in a long Snackbar; its action writes the whole answer,
                    // which afterTextChanged then treats as solved.
                    Snackbar snackbar = Snackbar
                            .make(containerActivity.findViewById(android.R.id.content), questionCurrent.getCorrectAnswer(), Snackbar.LENGTH_LONG)
                            .setAction(writeQuick, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A word already solved is not written again.
                                    if (!questionCurrent.getCorrectAnswer().equals(edResultWrite.getText().toString())) {
                                        edResultWrite.setText(questionCurrent.getCorrectAnswer());
                                    }
                                }
                            });

                    // The Snackbar's own text view is looked up so the answer can be colored
                    // white.
                    View snackbarView = snackbar.getView();
                    TextView tv = snackbarView.findViewById(R.id.snackbar_text);
                    tv.setTextColor(Color.WHITE);

                    snackbar.show();

                }
                break;
            // Replays the current word on demand.
            case R.id.playSoundWriteTest:
                playSound(questionCurrent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a VocabularyTestBaseActivity or the cast fails; the list is built here,
        // before the view exists, so setUpWriteTestUI can read it.
        VocabularyTestBaseActivity activity = (VocabularyTestBaseActivity) getActivity();
        if (activity != null) {
            listQuestion = ModelVocaQuestion.getWordFillQuestionNew(activity.getListVocabulary());
        }
        return inflater.inflate(R.layout.fragment_write_test_new, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        native_ad_container = view.findViewById(R.id.native_ad_container);

        // Even a zero delay posts the setup, so it runs after this method has attached the text
        // listener below.
        setUpWriteTestUI(0);
        edResultWrite.addTextChangedListener(VocabularyFragmentWriteTest.this);
        fabSuggestWriteTest.setOnClickListener(VocabularyFragmentWriteTest.this);
        view.findViewById(R.id.playSoundWriteTest).setOnClickListener(VocabularyFragmentWriteTest.this);
        Context currentContext = getActivity();
        if (currentContext != null) {
            vibrator = (Vibrator) currentContext.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    /**
     * Translates the question text into the saved language, defaulting to "en", and shows the
     * result in tvQuestionTranslate; setUpWriteTestUI hides that view again for each new question.
     */
    @OnClick(R.id.btnTranslate)
    void translateQuestion() {
        SharedPreferences settings = AppUtils.getAppSettings(getContext());
        String currentLang = settings.getString("CURRENT_LANG", "en");
        AppUtils.translateText(tvQuestion.getText().toString(), tvQuestionTranslate, currentLang, indicatorTranslate);
    }

    /**
     * Accepts a tap only if its letter is the answer's next character. With answer "cat" and text
     * "ca", index 2 gives 't': a 't' button is appended and disabled, while any other letter
     * buzzes for 100 ms.
     */
    public void updateResultWrite(Button btnClicked) {
        String current = edResultWrite.getText().toString();
        // The answer is already complete, so there is no next character to match
        if (current.length() >= questionCurrent.getCorrectAnswer().length()) {
            return;
        }
        char nextCharacter = questionCurrent.getCorrectAnswer().toCharArray()[current.length()];
        String currentInputCharacter = btnClicked.getText().toString();
        if (currentInputCharacter.equals(String.valueOf(nextCharacter))) {
            // The host is cast to BaseActivity so it can speak the accepted letter.
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null)
                activity.playAlphabetSound(currentInputCharacter);
            edResultWrite.setText(current + btnClicked.getText());
            btnClicked.setEnabled(false);
        } else {
            vibrator.vibrate(100);
        }

    }

}
