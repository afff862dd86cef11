/*
 * Hosts an AirQualityFragment: onCreate reads lat, lng and location from the launching Intent,
 * sets the title, and passes the three values on as fragment arguments under the same keys.
 */
package com.dorromex.weather.ui.airquality;

import android.os.Bundle;

import com.dorromex.weather.BaseActivity;
import com.dorromex.weather.R;

import common.ui.util.ActivityUtils;

public final class AirQualityActivity extends BaseActivity {
    @Override
    public int getLayoutResId() {
        // This layout must hold the R.id.content container that the fragment is added to.
        return R.layout.activity_weekweather;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String lat, lng, location;
        // Missing extras come back as null and are copied into the arguments as null.
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        location = getIntent().getStringExtra("location");
        setTitleText("空气质量");
        AirQualityFragment fragment = new AirQualityFragment();
        Bundle bd = new Bundle();
        bd.putString("lat", lat);
        bd.putString("lng", lng);
        bd.putString("location", location);
        fragment.setArguments(bd);
        ActivityUtils.addFragment(getSupportFragmentManager(), fragment, R.id.content);
    }
}
