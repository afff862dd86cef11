package com.dorromex.weather.mid.daemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorromex.weather.WeatherApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ad.config.AdConfigManager;
import adsdk.AdManager;
import stub.server.AdRoutes;
import testsupport.AppTestBase;
import app.storage.MmkvHelper;

/** Keep-alive: the daemon host starts in the foreground while ads are on, not when they are off. */
public class DaemonHostServiceTest extends AppTestBase {

    private final WeatherApp app = (WeatherApp) RuntimeEnvironment.getApplication();

    private void loadAdConfig() {
        AdConfigManager.sInstance = null;
        app.initAdSdk();
        AdManager.getInstance().preload();
        waitFor(() -> MmkvHelper.getString("sp_key_ad_config") != null);
    }

    @Test
    public void theHostRunsInTheForeground() {
        AdRoutes.reset();
        loadAdConfig();
        app.startDaemonService();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DaemonHostService.class.getName(), started.getComponent().getClassName());
        DaemonHostService service = Robolectric.buildService(DaemonHostService.class, started).create().get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void withAdsOffNothingStarts() {
        AdRoutes.reset();
        AdRoutes.setAdsOff();
        loadAdConfig();
        app.startDaemonService();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
