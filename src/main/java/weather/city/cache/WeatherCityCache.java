/*
 * Keeps one process-wide lookup of weather city beans keyed by their full area name. getInstance
 * lazily creates the single cache with double-checked locking, updateCities rebuilds the map from
 * a list, and getCity reads from it.
 */
package weather.city.cache;

import android.text.TextUtils;

import com.lanberia.weather.module.weather.bean.WeatherCityListBean;

import util.CollectionHelper;

import java.util.HashMap;
import java.util.List;

public class WeatherCityCache {

    /**
     * Volatile so that the double-checked creation in getInstance gives other threads a fully
     * built instance.
     */
    public static volatile WeatherCityCache instance;

    public HashMap<String, WeatherCityListBean.WeatherCityBean> cityMap = new HashMap<>();

    public static WeatherCityCache getInstance() {
        if ( instance == null) {
            synchronized (WeatherCityCache.class) {
                if (instance == null) {
                    instance = new WeatherCityCache();
                }
            }
        }

        return instance;
    }

    public WeatherCityListBean.WeatherCityBean getCity(String cityName) {
        // A null or empty name returns null without touching the map.
        if (!TextUtils.isEmpty(cityName)) {
            return cityMap.get(cityName);
        }
        return null;
    }

    public void updateCities(List<WeatherCityListBean.WeatherCityBean> cityList) {
        // A null or empty list returns before clear(), so the previous map survives. Beans that
        // are null or have an empty full name are skipped, and a duplicated name keeps the last
        // bean in the list.
        if (CollectionHelper.isEmpty(cityList)) {
            return;
        }

        cityMap.clear();

        for (WeatherCityListBean.WeatherCityBean city: cityList) {
            if (city != null) {
                String city2 = city.getAreaFullName();
                if (!TextUtils.isEmpty(city2)) {
                    cityMap.put(city2, city);
                }
            }
        }
    }

}
