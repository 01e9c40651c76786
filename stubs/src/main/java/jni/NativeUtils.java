/*
 * Stand-in for the app's native helper. The content is stored in plain text here, so getContent
 * hands its argument back unchanged. getBaseUrl is a setting: the system property
 * "app.server", by default a server on this machine.
 */
package jni;

public final class NativeUtils {
    private static final String BASE_URL_PROPERTY = "app.server";

    private NativeUtils() {
    }

    public static String getContent(String content) {
        return content;
    }

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/");
    }
}
