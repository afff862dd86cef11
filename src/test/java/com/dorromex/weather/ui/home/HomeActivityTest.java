package com.dorromex.weather.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.dorromex.weather.R;
import com.dorromex.weather.db.AppDatabase;
import com.dorromex.weather.ui.FeedBackActivity;
import com.dorromex.weather.ui.setting.SettingActivity;
import com.dorromex.weather.widget.dialog.PrivacyDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import common.weather.core.city.repository.CityRepository;
import stub.sdk.SdkStubs;
import stub.server.UiWeatherRoutes;
import testsupport.AppTestBase;

/** ui/'s home screen: consent, location, the city pager, the drawer and the update check. */
public class HomeActivityTest extends AppTestBase {
    private ActivityController<HomeActivity> controller;

    @Before
    public void freshCityDatabase() {
        // The database and repository are app-wide singletons; each test's app gets its own.
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(CityRepository.class, "instance", null);
        SPUtils.getInstance().clear();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        SdkStubs.reset();
        UiWeatherRoutes.latestVersion = null;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theLocatedCityGetsAWeatherPageAndTheDrawerOpensSettingsAndFeedback() {
        SPUtils.getInstance().put("PRIVACY_SHOW", true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SdkStubs.setLocation(30.66, 104.08, "四川省", "成都市", "锦江区", "春熙路");
        UiWeatherRoutes.latestVersion = "9.9.9";
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();

        ViewPager pager = home.findViewById(R.id.weatherCityList);
        waitFor(() -> pager.getAdapter().getCount() == 1);
        WeatherFragment page = (WeatherFragment) ((HomeCityAdapter) pager.getAdapter()).getItem(0);
        assertEquals("成都市锦江区", page.getLocation());
        waitFor(() -> page.isResumed());
        TextView temperature = page.requireView().findViewById(R.id.nowTemperatureText);
        waitFor(() -> temperature.getText().length() > 0);
        System.out.println("PROBE temp=" + temperature.getText() + " weather=" + ((TextView) page.requireView().findViewById(R.id.nowWeatherText)).getText());

        RecyclerView cities = home.findViewById(R.id.selectedCityList);
        waitFor(() -> cities.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("PROBE row=" + ((SelectedCityListAdapter) cities.getAdapter()).getItem(0).getWeather());

        home.findViewById(R.id.settingLayout).performClick();
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());
        home.findViewById(R.id.feedbackLayout).performClick();
        assertEquals(FeedBackActivity.class.getName(), next().getComponent().getClassName());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).getNotification(0x5eed) != null);
        assertEquals("新版本 9.9.9", shadowOf(shadowOf(nm).getNotification(0x5eed)).getContentText().toString());
    }

    @Test
    public void withoutConsentOnlyThePrivacyDialogShows() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_agree).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("PRIVACY_SHOW"));
    }
}
