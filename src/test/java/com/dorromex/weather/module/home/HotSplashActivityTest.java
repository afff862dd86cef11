package com.dorromex.weather.module.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorromex.weather.WeatherApp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ad.config.AdConfigManager;
import adsdk.AdManager;
import stub.ads.AdStubs;
import stub.server.AdRoutes;
import testsupport.AppTestBase;
import app.storage.MmkvHelper;

/** The hot splash shows its splash ad and closes when the ad ends, or at once when none fills. */
public class HotSplashActivityTest extends AppTestBase {

    @After
    public void tearDown() {
        AdStubs.reset();
    }

    private HotSplashActivity open() {
        AdRoutes.reset();
        AdConfigManager.sInstance = null;
        ((WeatherApp) RuntimeEnvironment.getApplication()).initAdSdk();
        AdManager.getInstance().preload();
        waitFor(() -> MmkvHelper.getString("sp_key_ad_config") != null);
        return Robolectric.buildActivity(HotSplashActivity.class).setup().get();
    }

    @Test
    public void theSplashAdShowsThenThePageCloses() {
        HotSplashActivity splash = open();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.adContainer.getChildCount() > 0);
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdStubs.SPLASH_MS + 500));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withNoSplashAdThePageClosesAtOnce() {
        AdStubs.noFill("*");
        HotSplashActivity splash = open();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
