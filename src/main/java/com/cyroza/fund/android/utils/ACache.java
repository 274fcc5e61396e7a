/*
 * A small file cache in the app's cache directory: one file per key holding raw bytes.
 */
package com.cyroza.fund.android.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ACache {

    private static ACache instance;
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        // The mkdirs result is ignored; if the directory cannot be made, put fails with an
        // IOException that is only logged.
        cacheDir.mkdirs();
    }

    public static synchronized ACache getInstance(Context context) {
        if (instance == null) {
            // Built from the application context's cache directory, so no activity is held; later
            // calls ignore their context and return this same instance.
            instance = new ACache(new File(context.getApplicationContext().getCacheDir(), "ACache"));
        }
        return instance;
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal, so keys with equal hashes share one
        // file: "Aa" and "BB" both give 2112 and overwrite each other.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, byte[] value) {
        FileOutputStream out = null;
        try {
            // Opening the stream truncates any older file, so put replaces the value; a null value
            // throws NullPointerException from write, which is not caught.
            out = new FileOutputStream(file(key));
            out.write(value);
        } catch (IOException e) {
            LogUtils.e("ACache", "put " + e);
        } finally {
            close(out);
        }
    }

    /** The bytes kept under key, or null when there are none. */
    public byte[] getAsBinary(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            byte[] data = new byte[(int) f.length()];
            int read = 0;
            // read may return fewer bytes than asked for, so this loops; if the file ends early,
            // the rest of the array stays zero.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    public boolean remove(String key) {
        return file(key).delete();
    }

    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
