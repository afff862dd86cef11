package com.dorromex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorromex.weather.module.home.HomepageActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.config.AppConfigManager;
import app.storage.MmkvHelper;
import stub.ads.AdStubs;
import stub.server.ConfigRoutes;
import testsupport.AppTestBase;

public class SplashActivityTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetAds() {
        AdStubs.reset();
    }

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    private void grantAll() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private Intent homepageIntent() {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    @Test
    public void firstLaunchShowsTheAgreementWithTheAppName() {
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.agreement_content)).getText().toString();
        assertTrue(text.contains(app.getString(R.string.app_name)));
        assertFalse(text.contains("_APP_NAME_"));
    }

    @Test
    public void refusingFinishesAndStoresNothing() {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_refuse).performClick();
        assertTrue(splash.isFinishing());
        assertTrue(MmkvHelper.getBoolean("sp_key_agreement", true));
        assertFalse(((WeatherApp) app).isAgreementAccepted());
    }

    @Test
    public void agreeingLoadsConfigShowsTheSplashAdThenOpensHome() {
        grantAll();
        ConfigRoutes.tabs.add("aqi");
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_agree).performClick();
        assertFalse(MmkvHelper.getBoolean("sp_key_agreement", true));
        assertTrue(((WeatherApp) app).isAgreementAccepted());
        waitFor(() -> ((FrameLayout) splash.findViewById(R.id.ad_container)).getChildCount() > 0);
        assertTrue(MmkvHelper.getBoolean("sp_key_permission", false));
        Intent home = homepageIntent();
        assertNotNull(home);
        assertEquals(HomepageActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        waitFor(() -> MmkvHelper.getString("sp_key_app_config") != null);
        assertEquals(6, AppConfigManager.getInstance().getTabs().size());
        ConfigRoutes.tabs.remove("aqi");
    }

    @Test
    public void secondLaunchSkipsTheAgreement() {
        MmkvHelper.putBoolean("sp_key_agreement", false);
        MmkvHelper.putBoolean("sp_key_permission", true);
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(homepageIntent());
    }

    @Test
    public void splashAdNoFillGoesHome() {
        AdStubs.noFill("*");
        grantAll();
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_agree).performClick();
        assertNotNull(homepageIntent());
        assertEquals(0, ((FrameLayout) splash.findViewById(R.id.ad_container)).getChildCount());
    }

    @Test
    public void refusedPermissionsSkipTheAd() {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_agree).performClick();
        Intent request = shadowOf(splash).getNextStartedActivityForResult().intent;
        shadowOf(splash).receiveResult(request, android.app.Activity.RESULT_OK, new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{Manifest.permission.READ_PHONE_STATE})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{-1}));
        assertTrue(MmkvHelper.getBoolean("sp_key_permission", false));
        assertNotNull(homepageIntent());
        assertEquals(0, ((FrameLayout) splash.findViewById(R.id.ad_container)).getChildCount());
    }
}
