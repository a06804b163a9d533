/*
 * Keeps strings on disk, one file per key under the app's cache directory, with one shared
 * instance per directory. get creates or reuses the instance. put writes through a temporary file
 * and a rename, and getAsString reads a file back whole. Both are synchronized on the instance, so
 * within the process a read never overlaps a write.
 */
package com.bj.zchj.app.sharedPreferences;

import android.content.Context;

import com.bj.zchj.app.api.encryption.MD5;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Small string cache on disk, used to keep the last loaded lists (as JSON) so a screen can show
 * them before, or instead of, a fresh request. Each key is one file in the app's cache
 * directory, so the system may clear it; entries do not expire otherwise.
 */
public class ACache {

    private static final String CACHE_DIR_NAME = "ACache";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * One instance per cache directory.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR_NAME);
        // Locking the map keeps two threads from creating two instances for the same path, which
        // would defeat the per-instance locking of put and getAsString.
        synchronized (INSTANCES) {
            ACache cache = INSTANCES.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /**
     * Stores the value under the key, replacing an earlier one; a null value removes the entry.
     */
    public synchronized void put(String key, String value) {
        File file = fileOf(key);
        if (value == null) {
            file.delete();
            return;
        }
        // The directory is made on the first write; if it cannot be made, the value is dropped.
        if (!mCacheDir.exists() && !mCacheDir.mkdirs()) {
            return;
        }
        // Written to a temporary file first, so a reader never sees half an entry.
        File tmp = new File(mCacheDir, file.getName() + ".tmp");
        OutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            out.write(value.getBytes(UTF8));
            out.close();
            // Cleared after closing, so the finally block does not close the stream a second time.
            out = null;
            // If the rename over an existing file fails, the old file is deleted and the rename is
            // tried once more.
            if (!tmp.renameTo(file)) {
                file.delete();
                tmp.renameTo(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a write error the old entry, if there is one, stays as it was.
            tmp.delete();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * The value stored under the key, or null when there is none.
     */
    public synchronized String getAsString(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // A read may return fewer bytes than asked, so it loops; if the file got shorter
            // meanwhile, -1 stops the loop and only the bytes read are decoded.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, UTF8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Keys may hold any characters (ids, nav ids), so the file name is the key's MD5.
     */
    private File fileOf(String key) {
        // String.valueOf turns a null key into "null", so a null key shares the file of the key
        // "null".
        return new File(mCacheDir, MD5.md5Decode32(String.valueOf(key)));
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
