/*
 * Stores strings as UTF-8 files named by key in an ACache folder of the app cache directory. get
 * builds an instance for that folder, put writes a key's file, getAsString reads it back and
 * remove deletes it.
 */
package minh095.vocabulary.ieltspractice.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Small file cache: one file per key in the app's cache folder. A missing or unreadable entry
 * reads as null.
 */
public class ACache {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        // mkdirs does nothing when the folder already exists, so get can be called each time a
        // cache is needed.
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, String value) {
        OutputStream out = null;
        try {
            // FileOutputStream replaces any earlier content of the key's file, and an IOException
            // is ignored, so put gives no sign of failure.
            out = new FileOutputStream(new File(dir, key));
            out.write(value.getBytes(UTF8));
        } catch (IOException ignored) {
        } finally {
            close(out);
        }
    }

    public String getAsString(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length, and the loop repeats because read may
            // return fewer bytes than asked. If the stream ends early, only the bytes read are
            // decoded.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, UTF8);
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    public boolean remove(String key) {
        // Returns false when no file was deleted, for example when the key was never stored.
        return new File(dir, key).delete();
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
