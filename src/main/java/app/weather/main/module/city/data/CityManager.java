package app.weather.main.module.city.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.storage.MmkvHelper;
import app.weather.main.module.city.data.model.CityInfo;
import sdk.feature.weather.module.event.CityChangeEvent;
import sdk.suite.base.helper.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The followed cities, kept as JSON in MMKV: the located city first, then the added ones in the
 * order they were added; one of them is the current (selected) city.
 */
public class CityManager {

    private static final String KEY_CITIES = "sp_key_city_list";
    private static final String KEY_CURRENT = "sp_key_current_city";
    /** A city's weather counts as up to date for this long after it arrived. */
    private static final long UP_TO_DATE_MS = 10 * 60 * 1000L;

    private static CityManager instance;
    private final Gson gson = new Gson();

    public static synchronized CityManager getInstance() {
        if (instance == null) {
            instance = new CityManager();
        }
        return instance;
    }

    public synchronized List<CityInfo> getCityList() {
        String json = MmkvHelper.getStringWithDefault(KEY_CITIES, "");
        List<CityInfo> saved = TextUtils.isEmpty(json) ? null
                : gson.fromJson(json, new TypeToken<List<CityInfo>>() {}.getType());
        return saved != null ? saved : new ArrayList<>();
    }

    public List<CityInfo> getCities() {
        return getCityList();
    }

    public CityInfo getCity(String id) {
        for (CityInfo city : getCityList()) {
            if (TextUtils.equals(city.getId(), id)) return city;
        }
        return null;
    }

    /** The selected city, else the first one; null with no city. */
    public CityInfo getCurrentCity() {
        List<CityInfo> list = getCityList();
        if (list.isEmpty()) return null;
        CityInfo selected = getCity(MmkvHelper.getStringWithDefault(KEY_CURRENT, ""));
        return selected != null ? selected : list.get(0);
    }

    public void selectCity(String id) {
        MmkvHelper.putString(KEY_CURRENT, id == null ? "" : id);
    }

    public boolean hasLocatedCity() {
        for (CityInfo city : getCityList()) {
            if (city.isLocation()) return true;
        }
        return false;
    }

    /** A located city is new when no located city has its address; another city when its id is not followed. */
    public boolean isNewCity(CityInfo cityInfo) {
        if (cityInfo == null) return false;
        for (CityInfo city : getCityList()) {
            if (cityInfo.isLocation() ? city.isLocation() && TextUtils.equals(city.getLocation(), cityInfo.getLocation())
                    : TextUtils.equals(city.getId(), cityInfo.getId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Saves a city: a located one replaces the old located city at the head of the list, another
     * one is added at the end (or replaces the city with its id). Posts CityChangeEvent.
     */
    public synchronized void saveCity(CityInfo cityInfo) {
        if (cityInfo == null) return;
        List<CityInfo> list = getCityList();
        for (int i = list.size() - 1; i >= 0; i--) {
            CityInfo city = list.get(i);
            if ((cityInfo.isLocation() && city.isLocation()) || TextUtils.equals(city.getId(), cityInfo.getId())) {
                list.remove(i);
            }
        }
        if (cityInfo.isLocation()) {
            list.add(0, cityInfo);
        } else {
            list.add(cityInfo);
        }
        store(list);
        EventBus.getInstance().post(new CityChangeEvent(cityInfo.isLocation()
                ? CityChangeEvent.TYPE_LOCATION : CityChangeEvent.TYPE_REFRESH));
    }

    public synchronized void removeCity(CityInfo cityInfo) {
        if (cityInfo == null) return;
        List<CityInfo> list = getCityList();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).getId(), cityInfo.getId())) {
                list.remove(i);
            }
        }
        store(list);
        EventBus.getInstance().post(new CityChangeEvent(CityChangeEvent.TYPE_REFRESH));
    }

    /** Notes that the city's weather just arrived (see isUpToDate). */
    public synchronized void markUpdated(CityInfo cityInfo) {
        if (cityInfo == null) return;
        List<CityInfo> list = getCityList();
        for (CityInfo city : list) {
            if (TextUtils.equals(city.getId(), cityInfo.getId())) {
                city.updateTime = System.currentTimeMillis();
            }
        }
        store(list);
    }

    public boolean isUpToDate(CityInfo cityInfo) {
        if (cityInfo == null) return false;
        CityInfo saved = getCity(cityInfo.getId());
        return saved != null && System.currentTimeMillis() - saved.updateTime < UP_TO_DATE_MS;
    }

    private void store(List<CityInfo> list) {
        MmkvHelper.putString(KEY_CITIES, gson.toJson(list));
    }
}
