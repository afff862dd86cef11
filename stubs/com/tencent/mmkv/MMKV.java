package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for Tencent's MMKV key-value store, whose native library does not load on this JVM.
 * Keeps the values for real: in memory, written through to a properties file under the app's
 * files dir (mmkv/mmkv.default), each value tagged with its type. Only the members the app calls.
 */
public class MMKV {

    private static File rootDir;
    private static MMKV defaultInstance;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException ignored) {
                // An unreadable file starts empty.
            }
        }
    }

    public static String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        defaultInstance = null;
        return rootDir.getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        }
        return defaultInstance;
    }

    private synchronized String raw(String key, char type) {
        String value = values.getProperty(key);
        return value != null && value.length() > 1 && value.charAt(0) == type ? value.substring(2) : null;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = raw(key, 'b');
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public int decodeInt(String key, int defaultValue) {
        String v = raw(key, 'i');
        return v == null ? defaultValue : Integer.parseInt(v);
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        String v = raw(key, 'l');
        return v == null ? defaultValue : Long.parseLong(v);
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        String v = raw(key, 's');
        return v == null ? defaultValue : v;
    }

    public boolean encode(String key, boolean value) {
        return put(key, "b:" + value);
    }

    public boolean encode(String key, int value) {
        return put(key, "i:" + value);
    }

    public boolean encode(String key, long value) {
        return put(key, "l:" + value);
    }

    public boolean encode(String key, float value) {
        return put(key, "f:" + value);
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            remove(key);
            return true;
        }
        return put(key, "s:" + value);
    }

    public MMKV remove(String key) {
        synchronized (this) {
            values.remove(key);
        }
        save();
        return this;
    }

    /** Copies every entry of the preferences, keeping its type; returns how many were taken. */
    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        int count = 0;
        // String sets and any other value type are skipped and not counted here, whereas MMKV's
        // import also takes string sets.
        for (Map.Entry<String, ?> e : all.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Boolean) encode(e.getKey(), (Boolean) v);
            else if (v instanceof Integer) encode(e.getKey(), (Integer) v);
            else if (v instanceof Long) encode(e.getKey(), (Long) v);
            else if (v instanceof Float) encode(e.getKey(), (Float) v);
            else if (v instanceof String) encode(e.getKey(), (String) v);
            else continue;
            count++;
        }
        return count;
    }

    private boolean put(String key, String typed) {
        synchronized (this) {
            values.setProperty(key, typed);
        }
        return save();
    }

    /**
     * Every change rewrites the whole properties file, whereas MMKV appends each change to a
     * memory-mapped file.
     */
    private synchronized boolean save() {
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
