package minh095.vocabulary.ieltspractice.util;

import jni.NativeUtils;

/**
 * Server addresses. The root is the native helper's base URL.
 */
public class Constants {
    public static String BASE_URL = NativeUtils.getBaseUrl();
    // TOEFL listening audio paths are relative to this.
    public static String AUDIO_URL = BASE_URL + "audio/";
    // The translate service that AppUtils.translateText asks; a setting (system property
    // "app.translate") so a run can point it at the stand-in server on this machine.
    public static String TRANSLATE_URL = System.getProperty("app.translate", "https://translate.googleapis.com/");
}
