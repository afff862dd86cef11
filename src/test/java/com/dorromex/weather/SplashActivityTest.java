/*
 * Exercises SplashActivity's first-launch flow: the agreement dialog, refusal, agreeing and then
 * answering the permission prompt, the splash ad, and the jump to HomepageActivity. launch builds
 * the activity from the launcher intent. answerPermissions waits for the stored ad config before
 * answering the last permission request. homepageIntent advances the looper until an activity
 * start appears. Tests observe results through MMKV keys and through the static ConfigRoutes tab
 * list, which tearDown trims back.
 */
package com.dorromex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorromex.weather.module.home.HomepageActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import app.config.AppConfigManager;
import app.storage.MmkvHelper;
import stub.ads.AdStubs;
import stub.server.ConfigRoutes;
import testsupport.AppTestBase;

public class SplashActivityTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // ConfigRoutes.tabs is static, so the "aqi" entry one test adds would otherwise carry into
        // every later test.
        ConfigRoutes.tabs.remove("aqi");
    }

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    /** The user answers the permission prompt once the ad config has arrived, as on a device. */
    private void answerPermissions(SplashActivity splash, boolean granted) {
        // The request is read only after the ad config is stored. If no permission request has
        // been made by then, request is null and the next line throws.
        waitFor(() -> MmkvHelper.getString("sp_key_ad_config") != null);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // Every entry gets the same answer. PERMISSION_DENIED is -1, whereas a plain new array
        // would read as all granted (0).
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private Intent homepageIntent() {
        // Up to 200 steps of 100 ms give 20 s of looper time. Started intents without a component
        // are consumed and skipped, and null means nothing with a component started in that span.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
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
        // The default of true means an unset key also passes, so this only proves refusal never
        // wrote false, the value agreeing stores.
        assertTrue(MmkvHelper.getBoolean("sp_key_agreement", true));
        assertFalse(((WeatherApp) app).isAgreementAccepted());
    }

    @Test
    public void agreeingLoadsConfigShowsTheSplashAdThenOpensHome() {
        ConfigRoutes.tabs.add("aqi");
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_agree).performClick();
        // The default here is true, so reading false proves agreeing wrote false to the key.
        assertFalse(MmkvHelper.getBoolean("sp_key_agreement", true));
        assertTrue(((WeatherApp) app).isAgreementAccepted());
        answerPermissions(splash, true);
        waitFor(() -> ((FrameLayout) splash.findViewById(R.id.ad_container)).getChildCount() > 0);
        assertTrue(MmkvHelper.getBoolean("sp_key_permission", false));
        Intent home = homepageIntent();
        assertNotNull(home);
        assertEquals(HomepageActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        waitFor(() -> MmkvHelper.getString("sp_key_app_config") != null);
        // Six is the size of the route tab list with the "aqi" entry added at the start of this
        // test.
        assertEquals(6, AppConfigManager.getInstance().getTabs().size());
    }

    @Test
    public void secondLaunchSkipsTheAgreement() {
        // These are the values agreeing and answering the prompt leave behind, so launch must skip
        // straight to the home page without a dialog.
        MmkvHelper.putBoolean("sp_key_agreement", false);
        MmkvHelper.putBoolean("sp_key_permission", true);
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(homepageIntent());
    }

    @Test
    public void splashAdNoFillGoesHome() {
        AdStubs.noFill("*");
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_agree).performClick();
        answerPermissions(splash, true);
        assertNotNull(homepageIntent());
        assertEquals(0, ((FrameLayout) splash.findViewById(R.id.ad_container)).getChildCount());
    }

    @Test
    public void refusedPermissionsSkipTheAd() {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_agree).performClick();
        answerPermissions(splash, false);
        // Even a refusal stores the permission flag as true, which marks the prompt as answered.
        assertTrue(MmkvHelper.getBoolean("sp_key_permission", false));
        assertNotNull(homepageIntent());
        // An empty ad container means no splash ad view was added on the denied path.
        assertEquals(0, ((FrameLayout) splash.findViewById(R.id.ad_container)).getChildCount());
    }
}
