/*
 * Shows a full-screen splash ad on a warm start and closes the page once the ad is dismissed or
 * fails. The exitArmed flag is shared by the lifecycle and the ad callbacks: onResume sets it and
 * onPause clears it. exitSplash uses it to decide whether to finish now or wait for the next
 * resume.
 */
package com.dorromex.weather.module.home;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorromex.baselib.base.BaseActivity;
import com.dorromex.weather.R;

import ad.core.AdListener;
import ad.core.AdViewConfig;
import app.ads.AdTypeFactory;
import ad.overlay.TableAdManager;

/**
 * 热启动开屏广告
 */
@Route(path = "/weather/hotSplash")
public class HotSplashActivity extends BaseActivity {

    public FrameLayout adContainer;
    /**
     * True while the page is resumed. exitSplash finishes only when it is true; otherwise it sets
     * the flag so that the next onResume finishes.
     */
    public boolean exitArmed;
    public AdTypeFactory splashAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotsplash);

        adContainer = findViewById(R.id.adContainer);

        RelativeLayout close2Id = findViewById(R.id.close2Id);

        loadSplashAd();
    }

    @Override
    public void onPause() {
        super.onPause();
        exitArmed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the ad is dismissed while the page is paused, so exitSplash only sets the flag;
        // when the user returns, this check finishes the page. An ad error before the first resume
        // works the same way.
        if (exitArmed) {
            exitSplash();
        }
        exitArmed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    public final void loadSplashAd() {
        if (splashAd == null) {
            splashAd = new AdTypeFactory();
        }
        AdViewConfig.AdViewConfigBuilder builder = new AdViewConfig.AdViewConfigBuilder();
        builder.withContainer(adContainer);
        builder.withFullScreen(true);
        builder.withPlaceId("10006splashTT");
        final AdViewConfig config = builder.build();
        splashAd.showSplash(this, config, new AdListener() {
            @Override
            public void onAdShow() {}

            @Override
            public void onError() {
                exitSplash();
            }

            @Override
            public void onAdClicked() {}

            @Override
            public void onAdLoaded() {}

            @Override
            public void onAdRendered(View view) {}

            @Override
            public void onAdDismiss() {
                exitSplash();
            }
        });
    }

    /**
     * 第二次调用时才真正关闭页面
     */
    public final void exitSplash() {
        if (exitArmed) {
            TableAdManager.onSplashEvent(false);
            finish();
        } else {
            exitArmed = true;
        }
    }
}
