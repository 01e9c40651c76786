package minh095.vocabulary.ieltspractice.application;

import android.app.Application;
import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.activeandroid.ActiveAndroid;

import java.util.Locale;

/**
 * Opens the app's database and speaks words through Android's TextToSpeech.
 */
public class IeltsApplication extends Application {
    private static IeltsApplication instance;
    private TextToSpeech textToSpeech;

    public static Context getContextStatic() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ActiveAndroid.initialize(this);
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(Locale.US);
                }
            }
        });
    }

    public void playSound(String text) {
        if (text == null) {
            return;
        }
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
    }

    public void stopPlayingSoundText() {
        textToSpeech.stop();
    }

    public boolean isSpeaking() {
        return textToSpeech.isSpeaking();
    }
}
