/*
 * Robolectric tests of HomepageActivity's tabs against the stub server. They cover the weather
 * tab's per-city pages, keep-alive notification and city switching, locating when no city is
 * saved, and the location dialog when no fix comes. They also cover the fifteen-day, AQI and
 * forty-day tabs. setUp has the config serve three tabs and reloads AppConfigManager before any
 * activity is built; tearDown destroys the activity and restores the five-tab list. launch()
 * builds and idles the activity and returns the weather tab from the presenter's fragment cache,
 * which the tests also use to reach the other tabs.
 */
package com.lanberia.weather.module.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorromex.weather.R;
import com.dorromex.weather.module.home.HomepageActivity;
import com.dorromex.weather.ui.airquality.AirQualityFragment;
import com.dorromex.weather.ui.citypick.CityPickerActivity;
import com.dorromex.weather.widget.dialog.LocationDialog;
import com.lanberia.weather.mid.share.ShareActivity;
import com.lanberia.weather.module.aqi.AqiTabFragment;
import com.lanberia.weather.module.fifteen.FifteenTabFragment;
import com.lanberia.weather.module.forty.FortyWeatherTabFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import app.config.AppConfigManager;
import app.location.LocationManager;
import app.share.ScreenshotHelper;
import app.storage.MmkvHelper;
import app.weather.main.module.city.data.CityManager;
import app.weather.main.module.city.data.model.CityInfo;
import sdk.feature.weather.module.cache.store.CityCache;
import sdk.feature.weather.module.event.CityChangeEvent;
import sdk.suite.base.helper.EventBus;
import stub.sdk.SdkStubs;
import stub.server.ConfigRoutes;
import stub.server.WeatherRoutes;
import testsupport.AppTestBase;

/** The home screen's weather, 15-day and 40-day tabs on the stub server's weather, and location. */
public class WeatherTabsTest extends AppTestBase {

    private ActivityController<HomepageActivity> controller;
    private HomepageActivity activity;

    @Before
    public void setUp() {
        // Drops the LocationManager singleton so each test gets a new one and no location state
        // from an earlier test carries over.
        LocationManager.instance = null;
        ConfigRoutes.tabs.clear();
        ConfigRoutes.tabs.addAll(Arrays.asList("weather", "fifteen", "forty"));
        AppConfigManager.instance = null;
        // The config is fetched from the stub server off the main thread, so the tests wait until
        // it is set before the home screen reads it.
        AppConfigManager.getInstance().loadConfig();
        waitFor(() -> AppConfigManager.getInstance().config != null);
    }

    @After
    public void tearDown() {
        // Guards against a test that failed before launch() set the controller.
        if (controller != null) controller.pause().stop().destroy();
        ConfigRoutes.tabs.clear();
        // Puts back the full list, including calendar and my, and drops the config singleton so
        // later tests load it afresh.
        ConfigRoutes.tabs.addAll(Arrays.asList("weather", "fifteen", "forty", "calendar", "my"));
        AppConfigManager.instance = null;
    }

    private WeatherTabFragment launch() {
        controller = Robolectric.buildActivity(HomepageActivity.class).setup();
        activity = controller.get();
        // Idling lets the posted tab setup finish, so "tab_weather" is in the fragment cache when
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (WeatherTabFragment) activity.presenter.fragmentCache.get("tab_weather");
    }

    @Test
    public void theWeatherTabShowsAPagePerCityAndPostsTheShownCitysWeather() {
        // Nanshan, saved first with locationType 1, is the city shown first, with its location
        // icon visible; Xihu, saved second with 0, becomes page 1.
        CityManager.getInstance().saveCity(city("广东省", "深圳市", "南山区", 22.53, 113.93, 1));
        CityManager.getInstance().saveCity(city("浙江省", "杭州市", "西湖区", 30.26, 120.13, 0));
        WeatherTabFragment tab = launch();
        assertEquals(2, tab.pages.size());
        assertEquals("南山区", tab.cityText.getText().toString());
        assertEquals(View.VISIBLE, tab.locationIcon.getVisibility());

        // The weather arrives: cached for the keep-alive notification, which shows it.
        String key = "sp_key_weather_data" + "广东省深圳市南山区";
        waitFor(() -> !TextUtils.isEmpty(MmkvHelper.getStringWithDefault(key, "")));
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 272 is the id the keep-alive notification is posted under; its RemoteViews are inflated
        // with apply so their TextViews can be read.
        Notification notification = shadowOf(nm).getNotification(272);
        assertNotNull(notification);
        View shown = notification.contentView.apply(app, null);
        assertEquals("南山区", ((TextView) shown.findViewById(R.id.tv_city)).getText().toString());
        assertTrue(((TextView) shown.findViewById(R.id.tv_temp_now)).getText().toString().endsWith("°C"));
        // The rain forecast of the shown city.
        waitFor(() -> tab.rainText.getVisibility() == View.VISIBLE);

        // The drawer picks the second city: its page is shown.
        CityManager.getInstance().selectCity("浙江省杭州市西湖区");
        EventBus.getInstance().post(new CityChangeEvent(CityChangeEvent.TYPE_SELECT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tab.viewPager.getCurrentItem());
        assertEquals("西湖区", tab.cityText.getText().toString());
        // Waits until the newly current city's weather counts as up to date in CityManager.
        waitFor(() -> CityManager.getInstance().isUpToDate(CityManager.getInstance().getCurrentCity()));
    }

    @Test
    public void withNoCityTheTabLocatesAndSavesTheLocatedCity() {
        // Location permissions are granted before launch so the tab can go straight to locating.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The located city's getLocation joins all four parts without spaces, while getCityName
        // joins district and street with a space.
        SdkStubs.setLocation(30.66, 104.08, "四川省", "成都市", "锦江区", "春熙路");
        WeatherTabFragment tab = launch();
        waitFor(() -> CityManager.getInstance().hasLocatedCity());
        CityInfo located = CityManager.getInstance().getCityList().get(0);
        assertTrue(located.isLocation());
        assertEquals("四川省成都市锦江区春熙路", located.getLocation());
        assertEquals("锦江区 春熙路", located.getCityName());
        waitFor(() -> tab.pages.size() == 1);
        // The drawer was rebuilt for the new city: the city and "add a city".
        assertEquals(2, activity.cityAdapter.getItemCount());
    }

    @Test
    public void withNoCityAndNoFixTheTabOffersLocatingAgainAndAddingACity() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        launch();
        // No location is set on SdkStubs here, so the test expects no fix and waits for the tab to
        // offer LocationDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LocationDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        // Locating again asks for the fix again; it fails again and the offer comes back.
        offer.findViewById(R.id.re_location_tv).performClick();
        // The wait needs a different dialog instance, since the first offer is still the latest
        // dialog until the retry fails.
        waitFor(() -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog() instanceof LocationDialog);
        assertFalse(offer.isShowing());
        // Adding a city opens the city picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.add_city_tv).performClick();
        assertEquals(CityPickerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFifteenTabShowsFifteenDatesOfTheAskedForCity() {
        CityManager.getInstance().saveCity(city("广东省", "深圳市", "南山区", 22.53, 113.93, 1));
        CityManager.getInstance().saveCity(city("海南省", "三亚市", "海棠区", 18.40, 109.75, 0));
        launch();
        // Saving Haitang in CityCache makes it the city the fifteen tab shows, although Nanshan
        // was saved first.
        CityCache.getInstance().saveCity("海南省三亚市海棠区");
        // Selecting menu_today_weather brings up the fifteen tab, which is then read from the
        // cache under "tab_fifteen".
        activity.bottomNavigation.setSelectedItemId(R.id.menu_today_weather);
        shadowOf(Looper.getMainLooper()).idle();
        FifteenTabFragment fifteen = (FifteenTabFragment) activity.presenter.fragmentCache.get("tab_fifteen");
        waitFor(() -> fifteen.weatherList.size() == 15);
        assertEquals(15, fifteen.indicatorAdapter.getCount());
        // The first indicator is labelled with the word for today instead of a weekday.
        assertEquals("今天", fifteen.indicatorAdapter.items.get(0).getWeekDate());
        assertEquals("海棠区", fifteen.cityText.getText().toString());
        assertEquals(15, fifteen.viewPager.getAdapter().getCount());
    }

    @Test
    public void theAqiTabShowsTheAirPageAndTheHourDayStationAndRankLists() {
        // Inserts "aqi" after "weather" and reloads the config so the home screen builds with the
        // AQI tab.
        ConfigRoutes.tabs.add(1, "aqi");
        AppConfigManager.instance = null;
        AppConfigManager.getInstance().loadConfig();
        waitFor(() -> AppConfigManager.getInstance().config != null);
        CityManager.getInstance().saveCity(city("四川省", "成都市", "武侯区", 30.64, 104.04, 1));
        launch();
        activity.bottomNavigation.setSelectedItemId(R.id.menu_air_qi_manage);
        shadowOf(Looper.getMainLooper()).idle();
        AqiTabFragment aqi = (AqiTabFragment) activity.presenter.fragmentCache.get("tab_aqi");
        assertTrue(aqi.getChildFragmentManager().findFragmentById(R.id.aqi_content) instanceof AirQualityFragment);
        // Six list items are expected. Item 5, of type 1007, holds one entry per stub area of
        // level 2, and item 2 holds 24 entries.
        waitFor(() -> aqi.listAdapter.getItemCount() == 6);
        assertEquals(1007, aqi.listAdapter.getItem(5).getItemType());
        assertEquals(WeatherRoutes.AREAS.values().stream().filter(a -> a.level == 2).count(),
                ((List<?>) aqi.listAdapter.getItem(5).getData()).size());
        assertEquals(24, ((List<?>) aqi.listAdapter.getItem(2).getData()).size());
    }

    @Test
    public void theFortyTabShowsItsSectionsAndReadsTheCacheOfTheCurrentCity() {
        CityManager.getInstance().saveCity(city("黑龙江省", "哈尔滨市", "道里区", 45.76, 126.62, 1));
        launch();
        activity.bottomNavigation.setSelectedItemId(R.id.menu_forty_days);
        shadowOf(Looper.getMainLooper()).idle();
        FortyWeatherTabFragment forty = (FortyWeatherTabFragment) activity.presenter.fragmentCache.get("tab_forty");
        // The four sections arrive from the stub server; item 2 has type 1002.
        waitFor(() -> forty.adapter.getItemCount() == 4);
        assertEquals(1002, forty.adapter.items.get(2).getType());
        assertEquals("道里区", forty.cityText.getText().toString());

        // The answer was cached under the city's id, where loadCachedData reads it back at once.
        assertFalse(TextUtils.isEmpty(MmkvHelper.getString("sp_key_forty_weather_data" + "黑龙江省哈尔滨市道里区")));
        // Emptying the adapter first means the count of 4 after loadCachedData can only come from
        // the cache read.
        forty.adapter.setItems(null);
        forty.presenter.loadCachedData();
        assertEquals(4, forty.adapter.getItemCount());

        // Share: the long screenshot is taken, then the share page opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Nulling the bitmap means a non-null one afterwards must come from this click's
        // screenshot.
        ScreenshotHelper.getInstance().bitmap = null;
        forty.requireView().findViewById(R.id.img_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ScreenshotHelper.getInstance().getBitmap());
        assertEquals(ShareActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
