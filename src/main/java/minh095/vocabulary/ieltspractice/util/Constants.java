package minh095.vocabulary.ieltspractice.util;

/**
 * Server addresses. The root is a setting (system property "app.server"), so a run can point it at
 * a server on this machine.
 */
public class Constants {
    public static String BASE_URL = System.getProperty("app.server", "http://127.0.0.1:8080/");
    // TOEFL listening audio paths are relative to this.
    public static String url = BASE_URL + "audio/";
}
