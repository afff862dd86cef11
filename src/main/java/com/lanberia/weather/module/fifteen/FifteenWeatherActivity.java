/*
 * Hosts FifteenTabFragment and, when the ad config enables it, an ad shown through
 * IntervalAdLoader. onCreate wires the back button, adds the fragment to frame_content and then
 * calls loadAd. onDestroy destroys the ad loader if one was created.
 */
package com.lanberia.weather.module.fifteen;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalladex.adshell.http.AdBean;
import com.dorromex.weather.R;
import com.dorromex.baselib.nightmode.BaseNightModeActivity;

import ad.config.AdConfigManager;
import ad.core.AdViewConfig;
import ad.overlay.IntervalAdLoader;
import app.common.util.DensityUtils;

import java.util.List;

@Route(path = "/weather_library/fifteenPage")
public class FifteenWeatherActivity extends BaseNightModeActivity {

    public ImageView backButton;

    public IntervalAdLoader adLoader;

    /**
     * The ad shows only when place 10006tableL4 exists in the ad config and its tabs config lists
     * page_fifteen; otherwise no loader is created.
     */
    public final void loadAd() {
        AdBean.AdPlace adPlace = AdConfigManager.getInstance().getAdPlace("10006tableL4");
        if (adPlace != null) {
            List<String> tabsConfig = adPlace.getTabsConfig();
            if (tabsConfig != null && tabsConfig.contains("page_fifteen")) {
                // The loader is created once and reused, so onDestroy has a single instance to
                // destroy.
                if (adLoader == null) {
                    adLoader = new IntervalAdLoader();
                }
                AdViewConfig.AdViewConfigBuilder builder = new AdViewConfig.AdViewConfigBuilder();
                builder.withAutoRefresh(true);
                builder.withPlaceId("10006tableL4");
                // The width is the screen width in dp minus 100. For example, a 1080 px screen at
                // density 3 gives 360 dp, so the ad is 260 dp wide.
                builder.withWidth(DensityUtils.pxToDp(this, DensityUtils.getScreenWidth(this)) - 100);
                AdViewConfig adViewConfig = builder.build();
                adLoader.showAfterIntervalTwo(this, adViewConfig);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fifteen_weather);
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FifteenTabFragment fifteenTabFragment = FifteenTabFragment.newInstance();
        // commitAllowingStateLoss lets the add proceed even after the activity state was saved, at
        // the risk of the fragment not being restored.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_content, fifteenTabFragment).commitAllowingStateLoss();
        loadAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loader exists only if loadAd found the ad enabled, hence the null check.
        if (adLoader != null) {
            adLoader.destroy();
        }
    }


}
