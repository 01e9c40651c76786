/*
 * Shows one vocabulary flash card, taken by index from the host activity's word list, with its
 * meaning, pronunciation, category, example, part of speech, usage, photo and a "n/total" counter.
 * newInstance puts the index and total into the arguments, onCreate reads them back and onAttach
 * keeps the host activity, so getVocabulary() works only after attach. onViewCreated fills the
 * card and hides empty fields, and the translate button sends the shown texts to
 * AppUtils.translateText. A speech button starts the system recognizer, and onActivityResult
 * checks the spoken word against the English headword. The word's audio plays on the speak button
 * and whenever the card becomes the visible page.
 */
package minh095.vocabulary.ieltspractice.fragment.voca;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.activity.voca.VocaBaseFlashCardActivity;
import minh095.vocabulary.ieltspractice.fragment.BaseFragment;
import minh095.vocabulary.ieltspractice.model.ModelTranslate;
import minh095.vocabulary.ieltspractice.model.pojo.VocaVocabularyBase;
import minh095.vocabulary.ieltspractice.ui_update.Tools;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;
import minh095.vocabulary.ieltspractice.util.AppUtils;
import minh095.vocabulary.ieltspractice.util.CheckPurchase;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class VocaFragmentNewFlashCard extends BaseFragment {

    /**
     * Bundle keys used by newInstance to store the card's index and total and by onCreate to read
     * them back.
     */
    private static final String ARG_Q_POSITION = "ARG_Q_POSITION";
    private static final String ARG_Q_TOTAL = "ARG_Q_TOTAL";

    @BindView(R.id.btnTranslate)
    MaterialIconView btnTranslate;
    @BindView(R.id.tvVocabulary)
    TextView tvVocabulary;
    @BindView(R.id.tvVocabularyTranslate)
    TextView tvVocabularyTranslate;
    @BindView(R.id.tvPronunciation)
    TextView tvPronunciation;
    @BindView(R.id.tvVocaType)
    TextView tvVocaType;
    @BindView(R.id.tvMeaning)
    TextView tvMeaning;
    @BindView(R.id.tvMeaningTranslate)
    TextView tvMeaningTranslate;
    @BindView(R.id.tvExample)
    TextView tvExample;
    @BindView(R.id.tvExampleTranslate)
    TextView tvExampleTranslate;
    @BindView(R.id.tvPartOfSpeech)
    TextView tvPartOfSpeech;
    @BindView(R.id.tvPartOfSpeechTranslate)
    TextView tvPartOfSpeechTranslate;
    @BindView(R.id.tvUsage)
    TextView tvUsage;
    @BindView(R.id.tvUsageTranslate)
    TextView tvUsageTranslate;
    @BindView(R.id.tvOnlineExample)
    TextView tvOnlineExample;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;

    /**
     * Looked up by findViewById rather than bound, hidden at first and handed to
     * AppUtils.translateText along with the target views.
     */
    private RelativeLayout indicatorTranslate;

    /**
     * Zero-based index into the host's vocabulary list; the counter shows it plus one.
     */
    int questionPosition;
    private int questionTotal;
    /**
     * Set in onAttach; supplies the word data, the current language code and the learning-word
     * screen.
     */
    VocaBaseFlashCardActivity activity;

    public VocaFragmentNewFlashCard() {
        // Required empty public constructor
    }

    /**
     * Arguments travel in a Bundle, so the position and total are restored when the framework
     * re-creates the fragment with the empty constructor.
     */
    public static VocaFragmentNewFlashCard newInstance(int questionPosition, int questionTotal) {
        VocaFragmentNewFlashCard fragment = new VocaFragmentNewFlashCard();
        Bundle args = new Bundle();
        args.putInt(ARG_Q_POSITION, questionPosition);
        args.putInt(ARG_Q_TOTAL, questionTotal);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.btnOpenVoice)
    public void btnOpenVoice(View view) {
        openVoice();
    }

    /**
     * Lets onActivityResult tell the speech recognizer's reply apart from other results.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;

    /**
     * Showing google speech input dialog
     * */
    private void openVoice() {
        // Asks for free-form English recognition only; if no app handles the intent, a toast is
        // shown instead. A null activity during the call leaves the outer catch to end it with
        // nothing shown.
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en");
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE,
                    "en");
            intent.putExtra(
                    RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, true);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                    getString(R.string.speech_prompt));
            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity().getApplicationContext(),
                        getString(R.string.speech_not_supported),
                        Toast.LENGTH_SHORT).show();
            }
        }catch (NullPointerException e){

        }
    }

    /**
     * Queries the host on every call, with no caching, so each field read in onViewCreated is a
     * fresh lookup at questionPosition.
     */
    public VocaVocabularyBase getVocabulary() {
        return activity.getVocabulary(questionPosition);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT:
                try {
                    // A cancelled recognition or a null intent is ignored; any
                    // NullPointerException on the way, such as a detached activity, ends the check
                    // silently.
                    if (resultCode == Activity.RESULT_OK && null != data) {

                        ArrayList<String> result = data
                                .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        // Only the first result is used, the recognizer's best match, and case is
                        // ignored, so "Abandon" spoken for "abandon" counts as correct.
                        if (result.get(0).toLowerCase().equals( getVocabulary().getVocaEn().toLowerCase())) {
                            playSoundCheck("sound_correct");
                        } else {
                            playSoundCheck("wrong");
                            // On a miss the snackbar shows what was heard, e.g. "Result :
                            // abundant", and Retry reopens the recognizer.
                            Snackbar.make(getActivity().findViewById(android.R.id.content), "Result : " + result.get(0), Snackbar.LENGTH_LONG).setAction("Retry", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openVoice();
                                }
                            }).show();

                        }
                    }
                }catch (NullPointerException e){

                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a VocaBaseFlashCardActivity, or this cast throws ClassCastException.
        activity = (VocaBaseFlashCardActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the position and total both stay 0, so the card shows the first word
        // and a total of 0.
        if (getArguments() != null) {
            questionPosition = getArguments().getInt(ARG_Q_POSITION);
            questionTotal = getArguments().getInt(ARG_Q_TOTAL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_voca_flashcard_test, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayout native_ad_container = view.findViewById(R.id.native_ad_container);
        // The native ad is loaded only when checkPurchaseAd returns false.
        if (!CheckPurchase.checkPurchaseAd(getActivity())){

        AppODealUtil.showRandomNativeAdLarge(getActivity(), native_ad_container, getString(R.string.facebook_native_ad_all), true);
        }

        // Every getVocabulary() call below shares one catch, so a NullPointerException stops
        // filling the remaining fields, which keep their layout state.
        try{
        tvVocabulary.setText(getVocabulary().getVocaEn());

        tvVocabulary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the headword passes its English text, meaning, sound path and image URL
                // to the host's learning-word screen.
                activity.showLearningWord(getVocabulary().getVocaEn(), getVocabulary().getVocaVi(), getVocabulary().getPath(), getVocabulary().getImageUrl());
            }
        });
        tvMeaning.setText(AppUtils.fromHtml(getVocabulary().getVocaVi()));

        // The translated headword is shown only when the lookup for the current language is
        // non-empty; otherwise the view keeps its layout visibility.
        String vocabularyTranslate = ModelTranslate.getTranslateText(getVocabulary().getVocaEn(),activity.currentLanguage);
        if (!TextUtils.isEmpty(vocabularyTranslate)){
               tvVocabularyTranslate.setText(vocabularyTranslate);
               tvVocabularyTranslate.setVisibility(View.VISIBLE);
        }

        // Only a null URL hides the photo; any other value, even empty, goes to
        // Tools.displayImageOriginal.
        if (getVocabulary().getImageUrl() == null) {

            ivPhoto.setVisibility(View.GONE);
        } else {

            Tools.displayImageOriginal(getActivity(), ivPhoto, getVocabulary().getImageUrl());
        }

        // Pronunciation, category, example, part of speech and usage each follow one rule: hide
        // the view when the value is null or "".
        if (
                getVocabulary().getPronunciation() != null &&
                        !getVocabulary().getPronunciation().equals("")
                ) {
            String dataPronunciation = getVocabulary().getPronunciation();

            tvPronunciation.setText(dataPronunciation);


        } else {
            tvPronunciation.setVisibility(View.GONE);
        }

        if (
                getVocabulary().getCategory() != null &&
                        !getVocabulary().getCategory().equals("")
                ) {
            // Category is wrapped in brackets, e.g. "noun" shows as "(noun)".
            String dataCategory = "(" + getVocabulary().getCategory() + ")";
            tvVocaType.setText(dataCategory);

        } else {
            tvVocaType.setVisibility(View.GONE);
        }

        if (
                getVocabulary().getExample() != null &&
                        !getVocabulary().getExample().equals("")
                ) {

            String dataExample = getVocabulary().getExample();
            tvExample.setText(AppUtils.fromHtml(dataExample));
        }else {
            tvExample.setVisibility(View.GONE);

        }
        if (
                getVocabulary().getParts() != null &&
                        !getVocabulary().getParts().equals("")
                ) {

            // The label is bolded through HTML, e.g. parts "verb" renders as "Part of speech:
            // verb" with the label in bold.
            String part = "<b>Part of speech:</b> " + getVocabulary().getParts();
            tvPartOfSpeech.setText(AppUtils.fromHtml(part));
        }else {
            tvPartOfSpeech.setVisibility(View.GONE);

        }
        if (getVocabulary().getUsage() != null &&
                        !getVocabulary().getUsage().equals("")
                ) {

            String usage = "<b>Usage tips:</b> " + getVocabulary().getUsage();
            tvUsage.setText(AppUtils.fromHtml(usage));
        }else {
            tvUsage.setVisibility(View.GONE);

        }

        }catch (NullPointerException e){
        }


        indicatorTranslate = view.findViewById(R.id.indicatorTranslate);
        indicatorTranslate.setVisibility(View.GONE);
        btnTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is translated when the current language is "en".
                if (!activity.currentLanguage.equals("en") ){

                    List<String> textList = new ArrayList<>();
                    List<TextView> textViewList = new ArrayList<>();

                    // The two lists stay parallel: text i is translated into view i. With an empty
                    // example, texts are [meaning, part, usage] and views are [meaningT, partT,
                    // usageT]. Texts are read from the views, so labels like "Part of speech:" are
                    // included.
                    if (!TextUtils.isEmpty(tvMeaning.getText().toString())){
                        textList.add(tvMeaning.getText().toString());
                        textViewList.add(tvMeaningTranslate);
                    }
                    if (!TextUtils.isEmpty(tvExample.getText().toString())){
                        textList.add(tvExample.getText().toString());
                        textViewList.add(tvExampleTranslate);
                    }
                    if (!TextUtils.isEmpty(tvPartOfSpeech.getText().toString())){
                        textList.add(tvPartOfSpeech.getText().toString());
                        textViewList.add(tvPartOfSpeechTranslate);
                    }
                    if (!TextUtils.isEmpty(tvUsage.getText().toString())){
                        textList.add(tvUsage.getText().toString());
                        textViewList.add(tvUsageTranslate);
                    }

                    AppUtils.translateText(textList,textViewList,activity.currentLanguage,indicatorTranslate,0);
                }
            }
        });

        TextView textView = view.findViewById(R.id.tvQuestionNumber);
        // Position 0 with total 20 shows "1/20".
        textView.setText(String.valueOf(questionPosition+1)+"/"+questionTotal);
    }

    /**
     * Looks up a raw resource named by the word's path; getIdentifier returns 0 when none exists,
     * and the English word is then spoken by playSoundText. Each MediaPlayer releases itself on
     * completion. Any exception also falls back to playSoundText, but only while the activity is
     * set.
     */
    @OnClick(R.id.btnSpeakVocabulary)
    public void playSound(View view) {
        try {
            int soundId = getResources().getIdentifier(getVocabulary().getPath(), "raw", getActivity().getPackageName());
            if (soundId != 0) {
                MediaPlayer mp = MediaPlayer.create(getActivity(), soundId);
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            }else{
                playSoundText(getVocabulary().getVocaEn());
            }
        }catch (Exception e){
            if (activity != null) playSoundText(getVocabulary().getVocaEn());
        }

    }
    /**
     * Plays a named raw sound, such as "sound_correct" or "wrong", by the same lookup and release
     * steps; an unknown name plays nothing.
     */
    public void playSoundCheck(String resPath) {
        try {
            int soundId = getResources().getIdentifier(resPath, "raw", getActivity().getPackageName());
            if (soundId != 0) {
                MediaPlayer mp = MediaPlayer.create(getActivity(), soundId);
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            }
        }catch (NullPointerException e){

        }

    }
    /**
     * Auto-plays the word when the card becomes the visible page. If the fragment has no activity
     * yet, it tries once more after 1000 ms, and the catch in playSound absorbs a second failure.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (getActivity() != null) {

                    playSound(null);


            } else {
                // Not attached yet: retry after a delay
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playSound(null);
                        }
                    }, 1000);

            }
        }
    }

}
