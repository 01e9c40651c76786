/*
 * Shows one vocabulary card in a numbered set. The card's position and the total come from
 * fragment arguments, and the word itself is fetched from the hosting VocabularyBaseActivity by
 * that position each time it is needed. onAttach caches the host, onCreate reads the arguments,
 * onCreateView finds the views, and onViewCreated fills them and wires translation. The user can
 * hear the word, or say it through speech recognition and hear a correct or wrong sound.
 * Translation sends the non-empty texts, each paired with a target view, to AppUtils.translateText
 * when the host language is not "en".
 */
package minh095.vocabulary.ieltspractice.fragment.vocabularies;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.vocabularies.VocabularyBaseActivity;
import minh095.vocabulary.ieltspractice.fragment.BaseFragment;
import minh095.vocabulary.ieltspractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.ieltspractice.model.pojo.SlangVocabulary;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;
import minh095.vocabulary.ieltspractice.util.AppUtils;
import minh095.vocabulary.ieltspractice.util.CheckPurchase;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class VocabularyFragment extends BaseFragment {
    /**
     * Argument keys written in newInstance and read back in onCreate.
     */
    private static final String ARG_Q_POSITION = "ARG_Q_POSITION";
    private static final String ARG_Q_TOTAL = "ARG_Q_TOTAL";
    private TextView tvVocabulary, tvMeaning, tvExample, tvMeaningTranslate,
            tvVocabularyTranslate, tvExampleTranslate;
    private MaterialIconView btnTranslate;
    private RelativeLayout indicatorTranslate;
    /**
     * Identifies the speech recognizer's answer in onActivityResult.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * Set in onAttach by casting the host, so the fragment can only live in a
     * VocabularyBaseActivity.
     */
    VocabularyBaseActivity activity;
    /**
     * Zero-based index into the host's vocabulary; shown to the user plus one.
     */
    int questionPosition;
    private int questionTotal;

    /**
     * Values go into arguments rather than fields so they are restored when the framework
     * recreates the fragment through the no-argument constructor; newInstance(0, 20) shows "1/20".
     */
    public static VocabularyFragment newInstance(int position, int countQuestion) {
        VocabularyFragment fragment = new VocabularyFragment();

        Bundle args = new Bundle();
        args.putInt(VocabularyFragment.ARG_Q_POSITION, position);
        args.putInt(VocabularyFragment.ARG_Q_TOTAL, countQuestion);

        fragment.setArguments(args);
        return fragment;
    }

    private void openVoice() {
        try {
            // Free-form recognition restricted to English, so the result can be compared directly
            // with the English word.
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en");
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en");
            intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, true);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                    getString(R.string.speech_prompt));
            try {
                // The recognized text comes back through onActivityResult with
                // REQ_CODE_SPEECH_INPUT.
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);

            } catch (ActivityNotFoundException e) {
                // When no app handles speech recognition, a toast is shown, but only if the
                // fragment is still attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity().getApplicationContext(),
                            getString(R.string.speech_not_supported),
                            Toast.LENGTH_SHORT).show();
                }
            }
        } catch (NullPointerException e) {
        }
    }

    @OnClick(R.id.btnOpenVoice)
    public void btnOpenVoice(View v) {
        openVoice();
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; state comes
     * from arguments instead.
     */
    public VocabularyFragment() {

    }

    /**
     * Not cached: each call asks the host again, so it needs an attached activity and returns
     * whatever the host holds at that index.
     */
    public LessonVocabulary getVocabulary() {
        return activity.getVocabulary(questionPosition);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on this fragment's speech request when it succeeded and returned data;
        // cancelled recognition does nothing.
        if (requestCode == REQ_CODE_SPEECH_INPUT && resultCode == Activity.RESULT_OK
                && null != data) {
            try {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                // Only the top-ranked result is checked, after lowercasing both sides: "Apple"
                // matches "apple", but "apples" does not.
                if (result.get(0).toLowerCase().equals(getVocabulary().getVocaEn().toLowerCase())) {
                    // The names given here are raw resource names that playSoundCheck looks up.
                    playSoundCheck("sound_correct");
                } else {
                    playSoundCheck("wrong");

                    if (getActivity() != null) {
                        // On a miss, the snackbar shows what was heard, and its Retry action
                        // reopens the recognizer.
                        Snackbar.make(getActivity().findViewById(android.R.id.content),
                                "Result : " + result.get(0), Snackbar.LENGTH_LONG)
                                .setAction("Retry", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        openVoice();
                                    }
                                }).show();
                    }
                }
            } catch (NullPointerException e) {
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (VocabularyBaseActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both values stay 0, which shows the first word and "1/0".
        if (getArguments() != null) {
            questionPosition = getArguments().getInt(VocabularyFragment.ARG_Q_POSITION);
            questionTotal = getArguments().getInt(VocabularyFragment.ARG_Q_TOTAL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        final View v = inflater.inflate(R.layout.fragment_vocabulary, container, false);
        tvVocabulary = v.findViewById(R.id.tvVocabulary);
        tvMeaning = v.findViewById(R.id.tvMeaning);
        tvExample = v.findViewById(R.id.tvExample);
        tvMeaningTranslate = v.findViewById(R.id.tvMeaningTranslate);
        tvVocabularyTranslate = v.findViewById(R.id.tvVocabularyTranslate);
        tvExampleTranslate = v.findViewById(R.id.tvExampleTranslate);
        btnTranslate = v.findViewById(R.id.btnTranslate);
        ImageView btnSpeakVocabulary = v.findViewById(R.id.btnSpeakVocabulary);
        btnSpeakVocabulary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing when the host has no word at this position.
                if (getVocabulary() != null) {
                    playSound(getVocabulary().getVocaEn());
                }
            }
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout layoutNative = view.findViewById(R.id.native_ad_container);

        // The native ad is loaded only when checkPurchaseAd returns false.
        if (!CheckPurchase.checkPurchaseAd(getActivity())) {
            AppODealUtil.showRandomNativeAdLarge(getActivity(), layoutNative,
                    getString(R.string.facebook_native_ad_all), true);
        }

        // If a NullPointerException is thrown while filling the card, the remaining fields are
        // skipped and the fields already set keep their text.
        try {
            tvVocabulary.setText(getVocabulary().getVocaEn());
            tvVocabulary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the word passes its English text to the host's showLearningWord.
                    activity.showLearningWord(getVocabulary().getVocaEn());
                }
            });
            String meaning = "Definition: " + getVocabulary().getVocaVi();
            // Slang definitions are parsed as HTML and aligned to the start; other definitions are
            // shown as plain text.
            if (getVocabulary() instanceof SlangVocabulary) {
                tvMeaning.setGravity(Gravity.START);
                tvMeaning.setText(AppUtils.fromHtml(meaning));
            } else {
                tvMeaning.setText(meaning);
            }
            String vocabularyTranslate = getVocabulary().getVocaEn();
            tvVocabularyTranslate.setText(vocabularyTranslate);

            // The example view is hidden when the example is null or empty.
            if (getVocabulary().getExample() != null
                    && !getVocabulary().getExample().equals("")) {
                String example = "Example: " + getVocabulary().getExample();
                tvExample.setText(AppUtils.fromHtml(example));
            } else {
                tvExample.setVisibility(View.GONE);
            }
        } catch (NullPointerException ignored) {
        }

        indicatorTranslate = view.findViewById(R.id.indicatorTranslate);

        // The indicator starts hidden and is handed to translateText.
        indicatorTranslate.setVisibility(View.GONE);
        btnTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is translated while the host's current language is "en".
                if (!activity.currentLanguage.equals("en")) {
                    List<String> listText = new ArrayList<>();
                    List<TextView> listShowTranslateTextView = new ArrayList<>();

                    // The two lists grow in step, so text i is paired with view i; the word is
                    // read from tvVocabularyTranslate and paired with that same view.
                    if (!TextUtils.isEmpty(tvVocabularyTranslate.getText().toString())) {
                        listText.add(tvVocabularyTranslate.getText().toString());
                        listShowTranslateTextView.add(tvVocabularyTranslate);
                    }

                    if (!TextUtils.isEmpty(tvMeaning.getText().toString())) {
                        listText.add(tvMeaning.getText().toString());
                        listShowTranslateTextView.add(tvMeaningTranslate);
                    }

                    if (!TextUtils.isEmpty(tvExample.getText().toString())) {
                        listText.add(tvExample.getText().toString());
                        listShowTranslateTextView.add(tvExampleTranslate);
                    }

                    AppUtils.translateText(listText, listShowTranslateTextView,
                            activity.currentLanguage, indicatorTranslate, 0);
                }
            }
        });
        TextView tvQuestionNumber = view.findViewById(R.id.tvQuestionNumber);
        // For position 4 with 20 questions, this reads "5/20".
        tvQuestionNumber.setText((questionPosition + 1) + "/" + questionTotal);
    }

    public void playSound(String text) {
        // Sound goes through the host activity; if the fragment is detached, getActivity is null
        // and nothing plays.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            baseActivity.playSound(text);
        }
    }

    public void playSoundCheck(String text) {
        try {
            // A result of 0 means no raw resource has that name, or no activity was attached, so
            // nothing plays.
            int soundId = 0;
            if (getActivity() != null) {
                soundId =
                        getResources()
                                .getIdentifier(text, "raw", getActivity().getPackageName());
            }

            if (soundId != 0) {
                // A new player is created on each call; the listeners start it and then release it
                // once playback completes.
                MediaPlayer mediaPlayer = MediaPlayer.create(getActivity(), soundId);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            }
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * The pager can call this before the fragment is attached, which the branch below handles.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (getActivity() != null) {
                // Calls the host's playSound with null text; how null is handled depends on
                // BaseActivity.
                playSound(null);
            } else {
                // If the fragment is not yet attached, it tries once more after 1000 ms; if still
                // detached then, playSound does nothing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playSound(null);
                    }
                }, 1000);
            }
        }
    }
}
