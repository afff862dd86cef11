/*
 * Opens HotSplashActivity after loading the ad config and checks how long it stays. With a fill,
 * the ad view appears in adContainer and the page lives until the looper passes the splash ad's
 * length. With no fill, it finishes on the first idle.
 */
package com.dorromex.weather.module.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import stub.ads.AdStubs;
import testsupport.AppTestBase;

/** The hot splash shows its splash ad and closes when the ad ends, or at once when none fills. */
public class HotSplashActivityTest extends AppTestBase {

    private HotSplashActivity open() {
        loadAdConfig();
        return Robolectric.buildActivity(HotSplashActivity.class).setup().get();
    }

    @Test
    public void theSplashAdShowsThenThePageCloses() {
        HotSplashActivity splash = open();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.adContainer.getChildCount() > 0);
        assertFalse(splash.isFinishing());
        // Advancing 500 ms past AdStubs.SPLASH_MS lets the end of the ad run before finishing is
        // checked.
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
