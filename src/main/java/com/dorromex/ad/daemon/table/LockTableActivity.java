package com.dorromex.ad.daemon.table;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.dorromex.weather.R;

import ad.core.AdListener;
import ad.core.AdViewConfig;
import ad.frequency.AdFrequencyManager;
import app.ads.AdTypeFactory;

/**
 * The table (interstitial) ad opened after an unlock: the ad of the lock-table place, counted
 * against the day's cap once shown. It closes when the ad closes, fails or the close button is
 * pressed.
 */
public class LockTableActivity extends Activity {

    public static final String PLACE_ID = "10006tableHCS7";

    private AdTypeFactory adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);
        findViewById(R.id.lock_close).setOnClickListener(v -> finish());
        FrameLayout container = findViewById(R.id.lock_ad_container);
        adLoader = new AdTypeFactory();
        AdViewConfig config = new AdViewConfig.AdViewConfigBuilder()
                .withContainer(container)
                .withFullScreen(true)
                .withPlaceId(PLACE_ID)
                .build();
        adLoader.loadAd(this, config, new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdShow() {
                AdFrequencyManager.getInstance().recordTableShow();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdDismiss() {
                finish();
            }

            @Override
            public void onError() {
                finish();
            }

            @Override
            public void onAdRendered(View adView) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (adLoader != null) {
            adLoader.destroy();
        }
        super.onDestroy();
    }
}
