/*
 * Static wrappers around the default MMKV instance. Readers catch any exception and then return a
 * fixed fallback (false, 0, 0L or null) rather than the caller's default, while writers skip null
 * keys and let exceptions propagate. initialize must run before any other call. importPreferences
 * moves a SharedPreferences file into MMKV and then empties it; the kv_key_from_sp flag is read as
 * true until clearSpImportFlag stores false.
 */
package app.storage;

import android.app.Application;
import android.content.SharedPreferences;

import shared.prefs.SharedPrefsCache;

import com.tencent.mmkv.MMKV;

/**
 * mmkv helper class
 */
public class MmkvHelper {

    /**
     * 获取boolean
     */
    public static boolean getBoolean(String paramKey, boolean paramDefault) {
        try {
            return MMKV.defaultMMKV().decodeBool(paramKey, paramDefault);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the read throws; it returns false whatever paramDefault was.
        return false;
    }

    /**
     * 获取int
     */
    public static int getInt(String paramKey, int paramDefault) {
        try {
            return MMKV.defaultMMKV().decodeInt(paramKey, paramDefault);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On an exception it returns 0, not paramDefault.
        return 0;
    }

    /**
     * 获取long
     */
    public static long getLong(String paramKey) {
        try {
            // A missing key yields MMKV's own default for longs, since no default is passed.
            return MMKV.defaultMMKV().decodeLong(paramKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * 获取long
     */
    public static long getLongWithDefault(String paramKey, long paramDefault) {
        try {
            return MMKV.defaultMMKV().decodeLong(paramKey, paramDefault);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On an exception it returns 0L, not paramDefault.
        return 0L;
    }

    /**
     * 获取string
     */
    public static String getString(String paramKey) {
        try {
            return MMKV.defaultMMKV().decodeString(paramKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing key, or a failed read, gives null.
        return null;
    }

    /**
     * 获取string
     */
    public static String getStringWithDefault(String paramKey, String paramDefault) {
        try {
            return MMKV.defaultMMKV().decodeString(paramKey, paramDefault);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On an exception it returns null, not paramDefault.
        return null;
    }

    /**
     * 放进去值
     */
    public static void putInt(String paramKey, int paramValue) {
        // A null key is ignored silently; the same guard applies to every put method.
        if (paramKey == null){
            return;
        }

        MMKV.defaultMMKV().encode(paramKey, paramValue);
    }
    /**
     * 放进去值
     */
    public static void putLong(String paramKey, long paramValue) {
        if (paramKey == null){
            return;
        }

        MMKV.defaultMMKV().encode(paramKey, paramValue);
    }

    /**
     * 放进去值
     */
    public static void putString(String paramKey, String paramValue) {
        if (paramKey == null){
            return;
        }

        MMKV.defaultMMKV().encode(paramKey, paramValue);
    }


    /**
     * 放进去值
     */
    public static void putBoolean(String paramKey, boolean paramValue) {
        if (paramKey == null){
            return;
        }

        MMKV.defaultMMKV().encode(paramKey, paramValue);
    }

    /**
     * Despite its name, paramValue is the key to remove; failures are only printed.
     */
    public static void remove(String paramValue){
        try{
            MMKV.defaultMMKV().remove(paramValue);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * importDefaultPreferences
     */
    public static void importDefaultPreferences() {
        // Reads the SharedPreferences file of this name through SharedPrefsCache and moves its
        // contents into MMKV.
        SharedPreferences preferences = SharedPrefsCache.getSharedPreferences("yun_yuan_base_lib_sp");
        importPreferences(preferences);
    }

    /**
     * importPreferences
     */
    public static void importPreferences(SharedPreferences preferences) {
        if (preferences == null){
            return;
        }

        // The import must come before the clear below, or the values would be lost; apply writes
        // the clear asynchronously.
        MMKV.defaultMMKV().importFromSharedPreferences(preferences);
        preferences.edit().clear().apply();
    }

    public static void clearSpImportFlag() {
        // This only marks the flag; importPreferences itself never sets or checks it.
        putBoolean("kv_key_from_sp", false);
    }

    public static void initialize(Application context) {
        // Must run, for example in Application.onCreate, before any defaultMMKV call in this
        // class.
        MMKV.initialize(context);
    }

    public static boolean isSpImported() {
        // An absent key reads as true, so it reports true until clearSpImportFlag has stored
        // false.
        return getBoolean("kv_key_from_sp", true);
    }
}
