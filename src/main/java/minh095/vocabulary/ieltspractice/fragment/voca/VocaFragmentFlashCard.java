/*
 * Shows one vocabulary flash card. A factory injects the word and a title, and onViewCreated fills
 * the word, its meaning and the optional example, part of speech and usage, then wires a translate
 * button. The card speaks its word from a raw sound resource or through text to speech, both when
 * its button is tapped and when the card becomes visible. A speech recognition round trip lets the
 * learner say the word: openVoice starts the recognizer, and onActivityResult compares the first
 * transcript with the word, plays a correct or wrong sound and offers a retry. Many steps catch
 * NullPointerException, so missing data or a detached activity skips that work silently.
 */
package minh095.vocabulary.ieltspractice.fragment.voca;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.fragment.BaseFragment;
import minh095.vocabulary.ieltspractice.model.pojo.VocaVocabulary;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;
import minh095.vocabulary.ieltspractice.util.AppUtils;
import minh095.vocabulary.ieltspractice.util.CheckPurchase;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class VocaFragmentFlashCard extends BaseFragment {

    @BindView(R.id.tvVocabulary)
    TextView tvVocabulary;
    @BindView(R.id.tvMeaning)
    TextView tvMeaning;
    @BindView(R.id.tvExample)
    TextView tvExample;
    @BindView(R.id.tvPartOfSpeech)
    TextView tvPartOfSpeech;
    @BindView(R.id.tvUsage)
    TextView tvUsage;
    @BindView(R.id.tvPartOfSpeechTranslate)
    TextView tvPartOfSpeechTranslate;
    @BindView(R.id.tvUsageTranslate)
    TextView tvUsageTranslate;
    @BindView(R.id.tvVocabularyTranslate)
    TextView tvVocabularyTranslate;
    @BindView(R.id.tvMeaningTranslate)
    TextView tvMeaningTranslate;
    @BindView(R.id.tvExampleTranslate)
    TextView tvExampleTranslate;
    @BindView(R.id.btnTranslate)
    MaterialIconView btnTranslate;
    private RelativeLayout indicatorTranslate;
    String title;
    private VocaVocabulary vocabulary;
    /**
     * Request code that ties the recognizer result in onActivityResult back to openVoice.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;

    /**
     * Sets the fields directly rather than through fragment arguments, so only an instance built
     * here has a word and a title. An instance made through the empty constructor has null for
     * both, and the NullPointerException catches below then skip the steps that need them.
     */
    public static VocaFragmentFlashCard newInstance(VocaVocabulary vocabulary, String title) {
        VocaFragmentFlashCard fragment = new VocaFragmentFlashCard();
        fragment.vocabulary = vocabulary;
        fragment.title = title;
        return fragment;
    }

    public VocaFragmentFlashCard() {
    }

    private void openVoice() {
        try {
            Intent intent = new Intent(
                    RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            // Uses the free-form model with English as both language and preference, and asks for
            // English results only, so the transcript can be compared with the English word.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en");
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en");
            intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, true);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                    getString(R.string.speech_prompt));
            try {
                // A device without a recognizer activity throws ActivityNotFoundException, which
                // is shown as a short toast instead.
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity().getApplicationContext(),
                        getString(R.string.speech_not_supported),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (NullPointerException e) {
        }
    }

    @OnClick(R.id.btnOpenVoice)
    public void btnOpenVoice(View view) {
        openVoice();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of openVoice's request is handled here; other request codes go only to
        // super.
        if (requestCode == REQ_CODE_SPEECH_INPUT) {
            try {
                final Activity activity = getActivity();
                if (resultCode == Activity.RESULT_OK && data != null) {
                    final ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Only the recognizer's first, most likely transcript is used, and the
                    // comparison ignores case: a word stored as "Apple" matches a spoken "apple".
                    String textResult = result.get(0).toLowerCase();
                    if (textResult.equals(vocabulary.getVocaEn().toLowerCase())) {

                        playSoundCheck("sound_correct");
                    } else {
                        playSoundCheck("wrong");
                        // A miss plays the wrong sound and shows what was heard, for example
                        // "Result : aple", with a Retry action that reopens the recognizer.
                        Snackbar.make(activity.findViewById(android.R.id.content), "Result : "
                                        + result.get(0),
                                Snackbar.LENGTH_LONG)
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

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voca_flashcard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout nativeAdContainer = view.findViewById(R.id.native_ad_container);
        // The native ad is loaded only when the purchase check returns false.
        if (!CheckPurchase.checkPurchaseAd(getActivity()))
            AppODealUtil.showRandomNativeAdLarge(getActivity(), nativeAdContainer, getString(R.string.facebook_native_ad_all), true);
        try {
            // For a word "apple" with category "Food", the heading reads "apple  (Food)", with two
            // spaces before the bracket.
            tvVocabulary.setText(vocabulary.getVocaEn() + "  (" + vocabulary.getCategory() + ")");
            tvMeaning.setText(AppUtils.fromHtml(vocabulary.getVocaVi()));
            String text;
            // Each optional section is shown with a bold label when its value is non-null and
            // non-empty, and hidden with GONE otherwise; the three blocks do not depend on each
            // other.
            if (vocabulary.getExample() != null && !vocabulary.getExample().equals("")) {
                text = "<b>Example:</b> " + vocabulary.getExample();
                tvExample.setText(AppUtils.fromHtml(text));
            } else tvExample.setVisibility(View.GONE);
            if (vocabulary.getParts() != null && !vocabulary.getParts().equals("")) {
                text = "<b>Part of speech:</b> " + vocabulary.getParts();
                tvPartOfSpeech.setText(AppUtils.fromHtml(text));
            } else tvPartOfSpeech.setVisibility(View.GONE);
            if (vocabulary.getUsage() != null && !vocabulary.getUsage().equals("")) {
                text = "<b>Usage tips:</b> " + vocabulary.getUsage();
                tvUsage.setText(AppUtils.fromHtml(text));
            } else tvUsage.setVisibility(View.GONE);
        } catch (NullPointerException e) {
        }

        indicatorTranslate = view.findViewById(R.id.indicatorTranslate);
        indicatorTranslate.setVisibility(View.GONE);
        // Translation reads the displayed text with its label, so the example is sent as "Example:
        // ..." rather than the raw value. A section is skipped by testing its text for emptiness,
        // not its visibility. Every request shares indicatorTranslate, which starts hidden.
        btnTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String targetLanguage = AppUtils.getTargetLanguage(getActivity());
                // When the target language is English, nothing is sent.
                if (!targetLanguage.equals("en")) {
                    if (!tvMeaning.getText().toString().equals("")) {
                        AppUtils.translateText(tvMeaning.getText().toString(), tvMeaningTranslate, targetLanguage, indicatorTranslate);

                    }
                    if (!tvExample.getText().toString().equals("")) {
                        AppUtils.translateText(tvExample.getText().toString(), tvExampleTranslate, targetLanguage, indicatorTranslate);

                    }
                    if (!tvPartOfSpeech.getText().toString().equals("")) {
                        AppUtils.translateText(tvPartOfSpeech.getText().toString(), tvPartOfSpeechTranslate, targetLanguage, indicatorTranslate);

                    }

                    if (!tvUsage.getText().toString().equals("")) {
                        AppUtils.translateText(tvUsage.getText().toString(), tvUsageTranslate, targetLanguage, indicatorTranslate);

                    }
                }
            }
        });
        TextView tvQuestionNumber = view.findViewById(R.id.tvQuestionNumber);
        tvQuestionNumber.setText(title);
    }

    /**
     * The view argument is never read, which lets setUserVisibleHint call this method with null.
     */
    @OnClick(R.id.btnSpeakVocabulary)
    public void playSound(View v) {
        try {
            // getIdentifier returns 0 when no raw resource has that name. In that case, and on any
            // exception while the card has a word, the word is spoken through text to speech
            // instead.
            int idPath = getResources().getIdentifier(vocabulary.getPath(), "raw", getActivity().getPackageName());
            if (idPath != 0) {
                // The player starts from its prepared callback and releases itself on completion;
                // no reference to it is kept.
                MediaPlayer mp = MediaPlayer.create(getActivity(), idPath);
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            } else {
                playSoundText(vocabulary.getVocaEn());
            }
        } catch (Exception e) {
            if (vocabulary != null) playSoundText(vocabulary.getVocaEn());
        }
    }

    /**
     * Plays a named raw sound, such as "sound_correct" or "wrong" from onActivityResult. An
     * unknown name gives 0 and nothing plays, with no text-to-speech fallback.
     */
    public void playSoundCheck(String path) {
        try {
            Resources res = getResources();
            int idPath = res.getIdentifier(path, "raw", getActivity().getPackageName());
            if (idPath != 0) {
                MediaPlayer mp = MediaPlayer.create(getActivity(), idPath);
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The word is spoken each time the card becomes visible. The delayed path runs once after
        // 1000 ms and does not check attachment again, so a failure at that point lands in
        // playSound's catch, which still tries text to speech when the word is set.
        if (isVisibleToUser) {
            if (getActivity() != null) {
                playSound(null);
            } else {
                // Not attached yet: retry the sound after a short delay
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        playSound(null);
                    }
                }, 1000);
            }
        }
    }
}
