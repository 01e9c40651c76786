/*
 * Keeps string entries in a single ACache that getCache creates on first use from the application
 * context. cache, get and clear all go through it, and AppUtils treats a null from get as a miss.
 */
package minh095.vocabulary.ieltspractice.util;

public class Cache {

    private static ACache fileCache;

    public static void cache(String key, String data) {
        getCache().put(key, data);
    }

    public static void clear(String key) {
        getCache().remove(key);
    }

    public static String get(String key) {
        return getCache().getAsString(key);
    }

    public static ACache getCache() {
        if (fileCache == null) {
            fileCache = ACache.get(AppUtils.getContext());
        }
        return fileCache;
    }
}
