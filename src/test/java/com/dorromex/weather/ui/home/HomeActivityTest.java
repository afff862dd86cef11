/*
 * Runs the home screen against the stub server and the stubbed location SDK, after clearing the
 * database, repository and shared preferences so each test starts unconsented and with no followed
 * city. Tests grant or withhold consent through PRIVACY_SHOW and the location permissions, then
 * watch the city pager's adapter count, the drawer's rows and the activities started, read through
 * next(). The controller is kept so tearDown can take the activity through pause, stop and
 * destroy, and the stub server's latest version is reset there.
 */
package com.dorromex.weather.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.dorromex.weather.R;
import com.dorromex.weather.db.AppDatabase;
import com.dorromex.weather.db.CityModel;
import com.dorromex.weather.ui.FeedBackActivity;
import com.dorromex.weather.ui.citypick.CityPickerActivity;
import com.dorromex.weather.ui.setting.SettingActivity;
import com.dorromex.weather.widget.dialog.LocationDialog;
import com.dorromex.weather.widget.dialog.PrivacyDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.weather.core.city.repository.CityRepository;
import stub.sdk.SdkStubs;
import stub.server.UiWeatherRoutes;
import stub.server.WeatherRoutes;
import testsupport.AppTestBase;

/** ui/'s home screen: consent, location, the city pager, the drawer and the update check. */
public class HomeActivityTest extends AppTestBase {
    /**
     * Kept across the test so tearDown can end the activity's lifecycle.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void freshCityDatabase() {
        // The database and repository are app-wide singletons; each test's app gets its own.
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(CityRepository.class, "instance", null);
        // Clearing preferences removes PRIVACY_SHOW, so a test that does not set it sees the
        // privacy dialog.
        SPUtils.getInstance().clear();
    }

    @After
    public void tearDown() {
        // A test that fails before building the activity leaves controller null, hence the check.
        if (controller != null) controller.pause().stop().destroy();
        UiWeatherRoutes.latestVersion = null;
    }

    @Test
    public void theLocatedCityGetsAWeatherPageAndTheDrawerOpensSettingsAndFeedback() {
        // Consent is stored before the activity starts; without it only the privacy dialog shows.
        SPUtils.getInstance().put("PRIVACY_SHOW", true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SdkStubs.setLocation(30.66, 104.08, "四川省", "成都市", "锦江区", "春熙路");
        // With a latest version set on the stub server, the update check posts a notification.
        UiWeatherRoutes.latestVersion = "10.0.0";
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();

        ViewPager pager = home.findViewById(R.id.weatherCityList);
        // One page appears for the located city, named as city plus district, 成都市锦江区.
        waitFor(() -> pager.getAdapter().getCount() == 1);
        WeatherFragment page = (WeatherFragment) ((HomeCityAdapter) pager.getAdapter()).getItem(0);
        assertEquals("成都市锦江区", page.getLocation());
        // The page must be resumed and show a current temperature, so its weather has been bound.
        waitFor(() -> page.isResumed() && ((TextView) page.requireView().findViewById(R.id.nowTemperatureText)).getText().length() > 0);

        home.findViewById(R.id.settingLayout).performClick();
        // Each drawer item starts its own screen, read back one intent at a time.
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());
        home.findViewById(R.id.feedbackLayout).performClick();
        assertEquals(FeedBackActivity.class.getName(), next().getComponent().getClassName());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The update notification is posted under id 0x5eed, and its text is 新版本 followed by the
        // version.
        waitFor(() -> shadowOf(nm).getNotification(0x5eed) != null);
        assertEquals("新版本 10.0.0", shadowOf(shadowOf(nm).getNotification(0x5eed)).getContentText().toString());
    }

    @Test
    public void thePermissionPromptAsksForLocationAndAGrantLocatesTheCity() {
        SPUtils.getInstance().put("PRIVACY_SHOW", true);
        Application app = RuntimeEnvironment.getApplication();
        // Android binds AndPermission's bridge service for the prompt.
        BridgeService bridge = Robolectric.buildService(BridgeService.class).create().get();
        // Binding AndPermission's bridge service to a live instance lets the permission request go
        // through.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BridgeService.class), bridge.onBind(new Intent()));
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Idling the main looper runs the queued work that starts the permission prompt.
        shadowOf(Looper.getMainLooper()).idle();
        Intent prompt;
        // Other screens may be started first, so intents are skipped until the BridgeActivity one.
        do {
            prompt = next();
        } while (!BridgeActivity.class.getName().equals(prompt.getComponent().getClassName()));
        // The prompt names the permissions under KEY_PERMISSIONS; two are asked for.
        String[] asked = prompt.getStringArrayExtra("KEY_PERMISSIONS");
        assertEquals(2, asked.length);

        SdkStubs.setLocation(30.26, 120.13, "浙江省", "杭州市", "西湖区", "北山街");
        BridgeActivity dialog = Robolectric.buildActivity(BridgeActivity.class, prompt).setup().get();
        // The grant is recorded before the result is delivered; 0 in the results array is
        // PERMISSION_GRANTED for both.
        shadowOf(app).grantPermissions(asked);
        dialog.onRequestPermissionsResult(1, asked, new int[]{0, 0});
        ViewPager pager = controller.get().findViewById(R.id.weatherCityList);
        waitFor(() -> pager.getAdapter().getCount() == 1);
        // After the grant the stubbed fix is used, so the single page is 杭州市西湖区.
        assertEquals("杭州市西湖区", ((WeatherFragment) ((HomeCityAdapter) pager.getAdapter()).getItem(0)).getLocation());
    }

    @Test
    public void theDrawerListsFollowedCitiesWithTemperaturesAndTheLocationPromptAddsTheLocatedOne() throws Exception {
        SPUtils.getInstance().put("PRIVACY_SHOW", true);
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted but no fix is stubbed in this test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // No fix: the picker opens; a city is followed there.
        waitFor(() -> CityPickerActivity.class.getName().equals(next().getComponent().getClassName()));
        // The city is added through the repository on a separate thread, and get() waits for it
        // before the pager is checked.
        AppDatabase db = AppDatabase.getInstance(app);
        ExecutorService worker = Executors.newSingleThreadExecutor();
        worker.submit(() -> CityRepository.getInstance(db.cityDao(), db.attentionCityDao())
                .addAttentionCity(new CityModel("成都", "四川", "武侯", 0, null, 0, null, null), 1)).get();
        worker.shutdown();
        ViewPager pager = home.findViewById(R.id.weatherCityList);
        // The followed city gives the pager its only page.
        waitFor(() -> pager.getAdapter().getCount() == 1);

        // Its tab is asked for while no city is located: the location prompt re-locates.
        LiveEventBus.get("tab_select").post(pager.getAdapter().getPageTitle(0));
        // Posting the page's title on tab_select while nothing is located brings up the location
        // dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LocationDialog);
        SdkStubs.setLocation(30.66, 104.08, "四川省", "成都市", "锦江区", "春熙路");
        ShadowDialog.getLatestDialog().findViewById(R.id.re_location_tv).performClick();
        // Re-locating with the stubbed fix adds a second page for the located city.
        waitFor(() -> pager.getAdapter().getCount() == 2);

        // The drawer lists the located city first, each with its low~high from the server.
        RecyclerView cities = home.findViewById(R.id.selectedCityList);
        // The drawer's rows come from the same city list, so two are expected.
        SelectedCityListAdapter rows = (SelectedCityListAdapter) cities.getAdapter();
        waitFor(() -> rows.getItemCount() == 2);
        home.getCityViewModel().requestLocationWeather(); // as a pull to refresh does
        // Both rows must carry weather before their text is read.
        waitFor(() -> rows.getItem(0).getWeather() != null && rows.getItem(1).getWeather() != null);
        waitFor(() -> cities.getChildCount() == 2);
        assertEquals("春熙路", ((TextView) cities.getChildAt(0).findViewById(R.id.city_name_text)).getText().toString());
        assertEquals("武侯", ((TextView) cities.getChildAt(1).findViewById(R.id.city_name_text)).getText().toString());
        // The expected range comes from WeatherRoutes.day for the same place and today's date,
        // formatted low~high°, matching what the server returned.
        WeatherRoutes.Day wuhou = WeatherRoutes.day(new WeatherRoutes.Place("四川成都武侯", 30.64, 104.04), LocalDate.now());
        assertEquals(wuhou.low + "~" + wuhou.high + "°", ((TextView) cities.getChildAt(1).findViewById(R.id.weather_temperature_text)).getText().toString());

        // In edit mode the followed city's flag unfollows it.
        home.findViewById(R.id.changeEditMode).performClick();
        // In edit mode the button reads 完成.
        assertEquals("完成", ((TextView) home.findViewById(R.id.changeEditMode)).getText().toString());
        // Idling lets the rows rebind with their edit flags before the flag is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        cities.getChildAt(1).findViewById(R.id.selected_flag_image).performClick();
        // Unfollowing drops the pager back to the located city's page only.
        waitFor(() -> pager.getAdapter().getCount() == 1);
    }

    @Test
    public void withoutConsentOnlyThePrivacyDialogShows() {
        // PRIVACY_SHOW is not set, so this is the first launch without consent.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        // No screen is started before the user agrees.
        assertNull(next());
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_agree).performClick();
        // Agreeing stores PRIVACY_SHOW as true.
        assertTrue(SPUtils.getInstance().getBoolean("PRIVACY_SHOW"));
    }
}
