/*
 * Opens a detail screen titled 天气详情. It copies the lat, lng and location intent extras into a new
 * WeatherDetailFragment's arguments and adds that fragment to a container.
 */
package com.dorromex.weather.ui.detail;

import android.os.Bundle;

import com.dorromex.weather.BaseActivity;
import com.dorromex.weather.R;

import common.ui.util.ActivityUtils;

public final class WeatherDetailActivity extends BaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_weather_detail;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitleText("天气详情");
        // The extras are read as strings and passed on unchanged, so a missing extra arrives in
        // the fragment as null.
        String stringExtra = getIntent().getStringExtra("lat");
        String stringExtra2 = getIntent().getStringExtra("lng");
        String stringExtra3 = getIntent().getStringExtra("location");
        WeatherDetailFragment weatherDetailFragment = new WeatherDetailFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("lat", stringExtra);
        bundle2.putString("lng", stringExtra2);
        bundle2.putString("location", stringExtra3);
        weatherDetailFragment.setArguments(bundle2);
        ActivityUtils.addFragment(getSupportFragmentManager(), weatherDetailFragment, 2131296473);
    }
}
