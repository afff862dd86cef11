/*
 * Hands out private-mode SharedPreferences by file name, caching each instance in a static
 * concurrent map so repeat lookups skip the Context call.
 */
package shared.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import base.AppContextHolder;

import java.util.concurrent.ConcurrentHashMap;

/**
 * describe: SP 缓存工具类
 *
 */
public class SharedPrefsCache {

    public static ConcurrentHashMap<String, SharedPreferences> prefsCache = new ConcurrentHashMap<>();

    /**
     * 获取 SharedPreferences
     */
    public static SharedPreferences getSharedPreferences(String spName) {
        // Returns null when no context is available or the name is null or empty, and caches
        // nothing in that case.
        if (AppContextHolder.getContext() == null || TextUtils.isEmpty(spName)) {
            return null;
        }

        if (!prefsCache.containsKey(spName)) {
            SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
            prefsCache.put(spName, prefs);
        }
        return prefsCache.get(spName);
    }
}
