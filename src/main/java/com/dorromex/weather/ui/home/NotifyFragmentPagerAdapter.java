/*
 * Pages one weather fragment per tab. tabs is the page list, and fragments caches each built
 * fragment under its tab id, so each id gets a fragment once and reuses it. getItem reads the
 * tab's AttentionCity to build the lat, lng, location text and isLocation arguments.
 * getItemPosition marks every page as changed, so the pager rebuilds its pages after tabs is
 * edited.
 */
package com.dorromex.weather.ui.home;

import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorromex.weather.db.AttentionCity;

import core.weather.base.ui.tab.CityTab;
import core.weather.base.ui.tab.TabItem;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public abstract class NotifyFragmentPagerAdapter<T extends TabItem> extends FragmentPagerAdapter {
    public final ArrayList<T> tabs = new ArrayList<>();
    /**
     * Keyed by tab id rather than position, so a tab keeps its fragment when tabs is reordered.
     */
    public final ArrayMap<String, Fragment> fragments = new ArrayMap<>();

    public NotifyFragmentPagerAdapter(FragmentManager fragmentManager) {
        // 1: only the current fragment is resumed
        super(fragmentManager, 1);
    }

    @Override
    public Fragment getItem(int position) {
        T tab = this.tabs.get(position);
        String id = tab.id;
        // A tab without an id cannot be cached, so it fails here.
        if (id == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Fragment fragment = this.fragments.get(id);
        if (fragment == null) {
            AttentionCity attentionCity = ((CityTab) tab).city;
            String latitude = attentionCity.getLatitude();
            String longitude = attentionCity.getLongitude();
            Integer isLocation = attentionCity.isLocation();
            String location;
            if (isLocation == null || isLocation.intValue() != 1) {
                // For a city that is not the located one, the district is dropped when it equals
                // the city name (case-sensitive). For example, province P, city C and district C
                // give PC, while district D gives PCD.
                location = !StringsKt.equals(attentionCity.getCity(), attentionCity.getDistrict(), false)
                        ? attentionCity.getProvince() + attentionCity.getCity() + attentionCity.getDistrict()
                        : attentionCity.getProvince() + attentionCity.getCity();
            } else {
                // The located city is named by its city plus its located district, without the
                // province.
                location = attentionCity.getCity() + attentionCity.getLocationDistinct();
            }
            fragment = new WeatherFragment();
            Bundle bundle = new Bundle();
            bundle.putString("lat", latitude);
            bundle.putString("lng", longitude);
            bundle.putString("location", location);
            Integer isLocation2 = attentionCity.isLocation();
            bundle.putBoolean("isLocation", isLocation2 != null && isLocation2.intValue() == 1);
            fragment.setArguments(bundle);
            this.fragments.put(id, fragment);
        }
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        String id = this.tabs.get(position).id;
        // A numeric id such as 42 gives 42; a non-numeric id falls back to the position.
        return id != null ? toLongOrDefault(id, position) : position;
    }

    private static long toLongOrDefault(String value, long defaultValue) {
        Long parsed = StringsKt.toLongOrNull(value);
        return parsed != null ? parsed : defaultValue;
    }

    @Override
    public int getItemPosition(Object obj) {
        // POSITION_NONE, so pages are rebuilt on every data change
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.tabs.get(position).title;
    }

    @Override
    public int getCount() {
        return this.tabs.size();
    }
}
