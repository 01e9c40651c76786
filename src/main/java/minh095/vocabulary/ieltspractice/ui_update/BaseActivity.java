/*
 * An abstract base for the app's screens. onCreate applies the dark theme, reads the language and
 * the correct/wrong sound settings, and preloads letter sounds. setContentView(int) binds
 * ButterKnife views and adds a bottom banner unless the purchase check disables ads. Subclasses
 * must call setContentView(int), because onDestroy unbinds the Unbinder set there. The class also
 * offers a language spinner, word dialogs, and speech calls that go to IeltsApplication.
 */
package minh095.vocabulary.ieltspractice.ui_update;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashMap;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.adapter.LanguageArrayAdapter;
import minh095.vocabulary.ieltspractice.application.IeltsApplication;
import minh095.vocabulary.ieltspractice.dialog.DialogLearningWord;
import minh095.vocabulary.ieltspractice.dialog.DialogLearningWordWebView;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;
import minh095.vocabulary.ieltspractice.util.AppUtils;
import minh095.vocabulary.ieltspractice.util.CheckPurchase;

public abstract class BaseActivity extends AppCompatActivity {

    protected boolean isDarkMode;

    public static final String UPDATE_LESSON_ACTION = "UPDATE_LESSON_ACTION";
    public static final String UPDATE_READING_ACTION = "UPDATE_READING_ACTION";
    public static final String UPDATE_GRAMMAR_ACTION = "UPDATE_GRAMMAR_ACTION";
    public static final String UPDATE_OTHER_ACTION = "UPDATE_OTHER_ACTION";
    public String currentLanguage = "en";
    SoundPool soundPool;
    HashMap<String, Integer> soundPoolList = new HashMap<>();
    Unbinder unbinder;
    DialogLearningWord dialog;
    private DialogLearningWordWebView dialogWebView;
    public boolean isDefaultSelection = true;
    boolean allowSoundCorrect, allowSoundWrong;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set here, before any subclass inflates views through setContentView, so the
        // inflated views pick it up.
        isDarkMode = AppUtils.isDarkMode(this);
        currentLanguage = AppUtils.getTargetLanguage(this);
        if (isDarkMode) {
            setTheme(R.style.DarkModeTheme);
        }
        // Both flags are read once per creation, so a changed setting takes effect for the next
        // activity created.
        allowSoundCorrect = AppUtils.getAppSettings(getApplicationContext()).getBoolean("PLAY_SOUND_CORRECT", true);
        allowSoundWrong = AppUtils.getAppSettings(getApplicationContext()).getBoolean("PLAY_SOUND_WRONG", true);
        initAlphabetSound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes setContentView(int) has run. Otherwise unbinder is still null here.
        unbinder.unbind();
        soundPool.release();
    }

    protected void setupCountriesDropdown(Menu menu) {
        final Spinner spinner = (Spinner) menu.findItem(R.id.action_lang)
                .getActionView();
        setupCountriesDropdown(spinner);
    }

    /**
     * Each entry in the languages array is split on "|" into code, name and country code, so every
     * entry needs at least three parts. The current language is matched with the code plus a
     * trailing "|", so a code that merely shares a prefix does not match.
     */
    protected void setupCountriesDropdown(final Spinner spinner) {
        ArrayList<LanguageArrayAdapter.Language> languageList = new ArrayList<>();
        String[] langs = getResources().getStringArray(R.array.languages);

        int ind;
        LanguageArrayAdapter.Language language = new LanguageArrayAdapter.Language();
        String currentLang = AppUtils.getTargetLanguage(getApplicationContext()) ;
        for (String item: langs) {
            String[] lang = item.split("\\|");
            LanguageArrayAdapter.Language l = new LanguageArrayAdapter.Language();
            l.setLangCode(lang[0]);
            l.setName(lang[1]);
            l.setCountryCode(lang[2]);
            languageList.add(l);
            if (item.startsWith(currentLang + "|")) {
                language = l;
            }
        }
        final LanguageArrayAdapter adapter = new LanguageArrayAdapter(BaseActivity.this, android.R.layout.simple_list_item_1, languageList);
        ind = adapter.getSelectedIndex(language);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                spinner.setSelection(position);
                LanguageArrayAdapter.Language selectedcountry;
                // The first callback, caused by the initial selection below, stores the language
                // at ind. Later callbacks store the language the user picked. In both cases the
                // target language setting is rewritten.
                if (isDefaultSelection) {
                    selectedcountry = adapter.getItem(ind);
                } else {
                    selectedcountry = adapter.getItem(position);
                }
                AppUtils.setTargetLanguage(getApplicationContext(), selectedcountry.getLangCode());
                isDefaultSelection = false;
            }
            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });
        // The adapter is set before setSelection(ind) so that the index refers to its items.
        spinner.setAdapter(adapter);
        spinner.setSelection(ind);
    }

    @Override
    public void setContentView(int layoutResourceID) {
        super.setContentView(layoutResourceID);
        // Binding happens after inflation so the annotated views can be found. The banner is added
        // last, once the content view exists.
        unbinder = ButterKnife.bind(this);
        addBannerAds();
    }

    protected void showDialogRate() {

    }

    private float getScreenDensity() {
        return getResources().getDisplayMetrics().density;
    }

    private DisplayMetrics getScreenDimension() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public float getHeightDp() {
        // Screen height in dp is pixels divided by density. For example, 1920 px at density 3.0
        // gives 640 dp.
        return getScreenDimension().heightPixels / getScreenDensity();
    }

    /**
     * Returns at once when the purchase check reports ads disabled. Otherwise it pads the bottom
     * of the first child of the content frame and shows the bottom banner.
     */
    private void addBannerAds() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //This part checks account purchase status
                if (CheckPurchase.checkPurchaseAd(BaseActivity.this)) {
                    return;
                }
                ViewGroup content = getWindow().getDecorView().findViewById(android.R.id.content);
                // fetch the content view
                int padding = 0;
                View contentView = content.getChildAt(0);
                float h = getHeightDp();
                // Screens taller than 720 dp reserve 90 dp. The 640 dp example above reserves 50
                // dp.
                if (h > 720) {
                    padding = 90;
                } else {
                    padding = 50;
                }
                // leave room for the bottom banner
                contentView.setPadding(0, 0, 0, Tools.dpToPx(BaseActivity.this, padding));
                AppODealUtil.showBottomBanner(BaseActivity.this);
            }
        });
    }

    public void showLearningWord(String word) {
        showLearningWord(word,null,null, null);
    }

    public void showLearningWord(String word, String phonetic, String meaning, String example) {
        showLearningWord(word,phonetic,meaning, example, Gravity.CENTER);
    }

    /**
     * Does nothing while the activity is finishing. Any open word dialog is dismissed first, so at
     * most one is on screen.
     */
    public void showLearningWord(String word, String phonetic, String meaning, String example, int gravity) {
        if(isFinishing()) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new DialogLearningWord(this, isDarkMode);
        dialog.setQuestion(word, phonetic, meaning, example, gravity);
        dialog.show();
    }

    public void showLearningWordWebView(String word, String phonetic, String meaning, String example) {
        if(isFinishing()) {
            return;
        }
        if (dialogWebView != null) {
            dialogWebView.dismiss();
        }
        dialogWebView = new DialogLearningWordWebView(this, isDarkMode);
        dialogWebView.setQuestion(word, phonetic, meaning, example);
        dialogWebView.show();
    }

    /**
     * Loads raw resources named "a" to "z" into a SoundPool allowing 26 streams, keyed by letter.
     * A letter whose lookup or load throws is skipped and left out of the map.
     */
    public void initAlphabetSound() {
        String letters = "abcdefghijklmnopqrstuvwxyz";
        char[] chars = letters.toCharArray();
        SoundPool.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new SoundPool.Builder();
            builder.setMaxStreams(chars.length);
            soundPool = builder.build();
        } else {
            // Before Lollipop the constructor form is used, playing on the notification stream.
            soundPool = new SoundPool(chars.length, android.media.AudioManager.STREAM_NOTIFICATION, 0);
        }

        for (char s: chars) {
            try {
                int resId = getResources().getIdentifier(String.valueOf(s), "raw", getPackageName());
                int soundId = soundPool.load(this, resId, 1);
                soundPoolList.put(String.valueOf(s), soundId);
            } catch (Exception e) {
            }
        }
    }

    public void playAlphabetSound(String letter) {
        try {
            // The letter is lowercased to match the map keys. A letter that is not in the map
            // unboxes null, throws, and is caught, so nothing plays.
            int soundId = soundPoolList.get(letter.toLowerCase());
            soundPool.play(soundId, 0.6f /* leftVolume */, 0.6f /* rightVolume */, 1 /* priority */, 0 /* loop */, 1f /* rate */);
        } catch (Exception ignored) {
        }
    }

    /**
     * Speech is handled by the application object, so it is shared across activities.
     */
    public void playSound(String text) {
        ((IeltsApplication) getApplication()).playSound(text);
    }

    public void stopPlayingSoundText() {
        ((IeltsApplication) getApplication()).stopPlayingSoundText();
    }

    public boolean isSpeaking() {
        return ((IeltsApplication) getApplication()).isSpeaking();
    }

    public void playMediaCorrect() {
        if (allowSoundCorrect) {
            // Each call creates a new MediaPlayer. The completion listener releases it after it
            // finishes.
            MediaPlayer mp = MediaPlayer.create(BaseActivity.this, R.raw.sound_correct);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });
        }
    }

    public void playMediaWrong() {
        if (allowSoundWrong) {
            // Same pattern as playMediaCorrect, gated by the wrong-answer setting and using the
            // wrong-answer sound.
            MediaPlayer mp = MediaPlayer.create(BaseActivity.this, R.raw.wrong);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });
        }
    }

}
