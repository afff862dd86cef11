/*
 * Checks that starting the keep-alive host depends on the loaded ad config. With ads on,
 * startDaemonService starts DaemonHostService, whose creation posts a foreground notification;
 * sending its content intent starts SplashActivity. With ads off, no service start is recorded.
 * Each test loads the ad config before calling startDaemonService.
 */
package com.dorromex.weather.mid.daemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.dorromex.weather.SplashActivity;
import com.dorromex.weather.WeatherApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.server.AdRoutes;
import testsupport.AppTestBase;

/** Keep-alive: the daemon host starts in the foreground while ads are on, not when they are off; its notification opens the app. */
public class DaemonHostServiceTest extends AppTestBase {

    private final WeatherApp app = (WeatherApp) RuntimeEnvironment.getApplication();

    @Test
    public void theHostRunsInTheForegroundAndATapOnItsNotificationOpensTheApp() throws Exception {
        loadAdConfig();
        app.startDaemonService();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DaemonHostService.class.getName(), started.getComponent().getClassName());
        // Only create() runs, so the foreground notification must come from that step and not from
        // onStartCommand.
        DaemonHostService service = Robolectric.buildService(DaemonHostService.class, started).create().get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull(shown);
        // Clearing earlier starts makes sure the activity read below is the one the notification's
        // PendingIntent launched.
        shadowOf(app).clearNextStartedActivities();
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withAdsOffNothingStarts() {
        AdRoutes.setAdsOff();
        loadAdConfig();
        // An ad-config answer left over from earlier work may have started the host already.
        shadowOf(app).clearStartedServices();
        app.startDaemonService();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
