/*
 * A lazily created singleton over a single storage key. saveCity writes a city id and getCityId
 * reads it back, returning an empty string when nothing was saved.
 */
package sdk.feature.weather.module.cache.store;

import android.text.TextUtils;

import app.storage.MmkvHelper;

/** Remembers the city the 15-day tab is to show. */
public class CityCache {

    private static final String KEY = "sp_key_fifteen_city";
    private static CityCache instance;

    public static synchronized CityCache getInstance() {
        if (instance == null) {
            instance = new CityCache();
        }
        return instance;
    }

    public void saveCity(String cityId) {
        // Null or empty ids are ignored, so the key keeps the last non-empty id that was saved.
        if (!TextUtils.isEmpty(cityId)) {
            MmkvHelper.putString(KEY, cityId);
        }
    }

    public String getCityId() {
        return MmkvHelper.getStringWithDefault(KEY, "");
    }
}
