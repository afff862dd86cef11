/*
 * Covers HomepageActivity with two saved cities. launch builds and sets up the activity from an
 * intent and keeps the controller so that tearDown can pause, stop and destroy it. idle steps the
 * looper in 16 ms frames and calls the drawer's computeScroll each frame, which is how drawer
 * slides finish here. Tests that need other tabs reset AppConfigManager and reload the config from
 * ConfigRoutes.tabs before launching. tearDown restores the five-entry list and clears the
 * singleton. tab() reads the presenter's fragment cache by key.
 */
package com.dorromex.weather.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorromex.weather.R;
import com.dorromex.weather.ui.FeedBackActivity;
import com.dorromex.weather.ui.setting.SettingActivity;
import com.lanberia.weather.module.forty.FortyWeatherTabFragment;
import com.lanberia.weather.module.weather.WeatherTabFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import app.config.AppConfigManager;
import app.location.LocationManager;
import app.weather.main.module.city.data.CityManager;
import sdk.feature.weather.module.cache.store.CityCache;
import sdk.feature.weather.module.event.DrawerEvent;
import sdk.feature.weather.module.event.TabSwitchEvent;
import sdk.suite.base.helper.EventBus;
import sdk.suite.weather.dialog.exit.ExitDialog;
import stub.server.AdRoutes;
import stub.server.ConfigRoutes;
import testsupport.AppTestBase;
import weather.city.cache.WeatherCityCache;

/** The home screen: tabs, the city drawer, back and exit, push jumps and the events it follows. */
public class HomepageActivityTest extends AppTestBase {

    private ActivityController<HomepageActivity> controller;
    private HomepageActivity activity;

    @Before
    public void setUp() {
        // Clearing the LocationManager singleton gives each test a new instance instead of one
        // left by an earlier test.
        LocationManager.instance = null;
        // City ids used later are these province, city and district names joined, e.g.
        // "广东省深圳市南山区".
        CityManager.getInstance().saveCity(city("广东省", "深圳市", "南山区", 22.53, 113.93, 1));
        CityManager.getInstance().saveCity(city("浙江省", "杭州市", "西湖区", 30.26, 120.13, 0));
    }

    @After
    public void tearDown() {
        // The guard avoids a NullPointerException when a test fails before launch.
        if (controller != null) controller.pause().stop().destroy();
        ConfigRoutes.tabs.clear();
        ConfigRoutes.tabs.addAll(Arrays.asList("weather", "fifteen", "forty", "calendar", "my"));
        // Nulling the singleton makes the next getInstance start without the config loaded for a
        // test's custom tab list.
        AppConfigManager.instance = null;
    }

    private void launch(Intent intent) {
        controller = Robolectric.buildActivity(HomepageActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    /** Runs what is due; Robolectric draws nothing, so the drawer's slide (stepped in computeScroll) is stepped here. */
    private void idle() {
        // Thirty frames of 16 ms give about 480 ms of looper time, with one computeScroll step per
        // frame. activity is still null while launch is building it.
        for (int i = 0; i < 30; i++) {
            if (activity != null) activity.drawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private Fragment tab(String key) {
        return activity.presenter.fragmentCache.get(key);
    }

    @Test
    public void theRouteOpensTheConfiguredTabsAndATapSwitchesTheShownFragment() {
        ConfigRoutes.tabs.clear();
        ConfigRoutes.tabs.addAll(Arrays.asList("weather", "aqi", "forty"));
        AppConfigManager.instance = null;
        AppConfigManager.getInstance().loadConfig();
        // waitFor blocks until the config is loaded, so the tab list is in place before the
        // activity builds its bottom menu.
        waitFor(() -> AppConfigManager.getInstance().config != null);

        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/weather/homepage").navigation();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HomepageActivity.class.getName(), started.getComponent().getClassName());
        launch(started);

        Menu menu = activity.bottomNavigation.getMenu();
        // Three configured entries give three menu items, in config order.
        assertEquals(3, menu.size());
        assertEquals(R.id.menu_homepage, menu.getItem(0).getItemId());
        assertEquals(R.id.menu_air_qi_manage, menu.getItem(1).getItemId());
        assertEquals(R.id.menu_forty_days, menu.getItem(2).getItemId());
        assertTrue(activity.presenter.currentFragment instanceof WeatherTabFragment);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.drawerLayout.getDrawerLockMode(activity.drawerContent));

        activity.bottomNavigation.setSelectedItemId(R.id.menu_forty_days);
        idle();
        assertTrue(tab("tab_forty") instanceof FortyWeatherTabFragment);
        assertTrue(tab("tab_forty").isVisible());
        assertTrue(tab("tab_weather").isHidden());
        // The drawer is unlocked on the weather tab and locked closed after the switch to the
        // forty-day tab.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.drawerLayout.getDrawerLockMode(activity.drawerContent));

        // Back on the weather tab the cached fragment is shown again.
        Fragment weather = tab("tab_weather");
        activity.bottomNavigation.setSelectedItemId(R.id.menu_homepage);
        idle();
        assertSame(weather, activity.presenter.currentFragment);
        assertTrue(weather.isVisible());
    }

    @Test
    public void tooManyTabsInTheConfigGiveTheDefaultFive() {
        ConfigRoutes.tabs.clear();
        ConfigRoutes.tabs.addAll(Arrays.asList("weather", "fifteen", "forty", "aqi", "calendar", "my"));
        AppConfigManager.instance = null;
        AppConfigManager.getInstance().loadConfig();
        waitFor(() -> AppConfigManager.getInstance().config != null);
        launch(new Intent());
        Menu menu = activity.bottomNavigation.getMenu();
        // Six configured entries give five menu items. The item for the fifteen-day tab
        // (menu_today_weather, as the fifteen-day switch test shows) is absent, and the air item
        // is present.
        assertEquals(5, menu.size());
        assertNull(menu.findItem(R.id.menu_today_weather));
        assertNotNull(menu.findItem(R.id.menu_air_qi_manage));
        // Every tab shows its label, not only the selected one.
        ViewGroup items = (ViewGroup) activity.bottomNavigation.getChildAt(0);
        for (int i = 0; i < menu.size(); i++) {
            assertTrue(menu.getItem(i).getTitle().toString(), showsText(items.getChildAt(i), menu.getItem(i).getTitle()));
        }
    }

    /**
     * Searches depth-first. A non-VISIBLE view hides its whole subtree, and contentEquals compares
     * characters, so a styled title still matches.
     */
    private static boolean showsText(View view, CharSequence text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.toString().contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void theDrawerListsTheCitiesSelectsRemovesAndKeepsTheLastOne() {
        launch(new Intent());
        // Posting DrawerEvent(true) on the event bus is enough to open the drawer. idle then runs
        // the slide to its end.
        EventBus.getInstance().post(new DrawerEvent(true));
        idle();
        assertTrue(activity.drawerLayout.isDrawerOpen(activity.drawerContent));
        // Opening the drawer asks the server for each city's weather.
        waitFor(() -> WeatherCityCache.getInstance().getCity("广东省深圳市南山区") != null);

        RecyclerView list = activity.cityList;
        // Under Robolectric the list has no size until it is measured and laid out. Without a
        // layout pass there are no view holders to find, so the same pass is repeated after each
        // change below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Two cities and "add a city"; no locate item, a located city exists.
        assertEquals(3, activity.cityAdapter.getItemCount());
        // The last row, of type 2, is the add-city row; with two cities and no locate row the
        // count is 3.
        assertEquals(2, activity.cityAdapter.getItem(2).getType());
        TextView weatherText = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_city_weather);
        assertTrue(weatherText.getText().toString().endsWith("°"));

        // Tapping the second row makes that city current and closes the drawer.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("浙江省杭州市西湖区", CityManager.getInstance().getCurrentCity().getId());
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.drawerContent));

        // Each tap on editText toggles its label between the two strings checked here. In edit
        // mode each city row shows its close button.
        activity.editText.performClick();
        assertEquals("完成", activity.editText.getText().toString());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View close = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.closeButton);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        idle();
        assertEquals(1, CityManager.getInstance().getCityList().size());
        assertEquals(2, activity.cityAdapter.getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.closeButton).performClick();
        // Removing the last remaining city is refused with a toast, and the list keeps its single
        // entry.
        assertEquals("至少要保留一个城市", ShadowToast.getTextOfLatestToast());
        assertEquals(1, CityManager.getInstance().getCityList().size());
        activity.editText.performClick();
        assertEquals("编辑", activity.editText.getText().toString());
    }

    @Test
    public void theDrawerLinksBackClosesTheDrawerThenAsksAndExits() {
        launch(new Intent());
        Application app = RuntimeEnvironment.getApplication();
        activity.settingLayout.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.feedbackLayout.performClick();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.openDrawer();
        idle();
        // The first back press with the drawer open only closes the drawer. The second press shows
        // ExitDialog without finishing, and only bt_exit finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.drawerContent));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ExitDialog);

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPushIntentOpensItsLinkOnStartAndOnANewIntent() {
        // intent_from 1000 marks a push, and intent_extra carries JSON. The "uri" type starts
        // ACTION_VIEW on the url, and the "h5" type passes the url as the "url" extra.
        Intent push = new Intent().putExtra("intent_from", 1000)
                .putExtra("intent_extra", "{\"type\":\"uri\",\"url\":\"weather://city/1\"}");
        launch(push);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("weather://city/1"), opened.getData());

        controller.newIntent(new Intent().putExtra("intent_from", 1000)
                .putExtra("intent_extra", "{\"type\":\"h5\",\"url\":\"http://127.0.0.1/page/a\"}"));
        // The new-intent link is read without any further idling, so onNewIntent starts it
        // directly.
        Intent h5 = shadowOf(app).getNextStartedActivity();
        assertEquals("http://127.0.0.1/page/a", h5.getStringExtra("url"));
    }

    @Test
    public void aFifteenDaySwitchKeepsTheCity() {
        ConfigRoutes.tabs.clear();
        ConfigRoutes.tabs.addAll(Arrays.asList("weather", "fifteen", "my"));
        AppConfigManager.instance = null;
        AppConfigManager.getInstance().loadConfig();
        waitFor(() -> AppConfigManager.getInstance().config != null);
        launch(new Intent());

        // TabSwitchEvent carries a tab key and a city id. The switch selects the fifteen-day item
        // and stores the city in CityCache.
        EventBus.getInstance().post(new TabSwitchEvent("tab_fifteen", "浙江省杭州市西湖区"));
        idle();
        assertEquals("浙江省杭州市西湖区", CityCache.getInstance().getCityId());
        assertEquals(R.id.menu_today_weather, activity.bottomNavigation.getSelectedItemId());
        assertTrue(tab("tab_fifteen").isVisible());
    }

    @Test
    public void withNoTableAdPlaceTheFeedCardAndTheTopBannerShow() {
        // Both places are removed before loadAdConfig so that the loaded ad config lacks them.
        AdRoutes.removePlace("10006table42");
        AdRoutes.removePlace("10006tableD4");
        loadAdConfig();
        launch(new Intent());
        // 3.5 s of looper time leaves the feed card's ad request time to fill.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(View.VISIBLE, activity.adCard.getVisibility());
        assertTrue(activity.adContainer.getChildCount() > 0);
        // The weather and forty-day tabs are in the top banner's tabsConfig: it shows once per interval.
        long shown = topBanners();
        assertTrue(shown > 0);
        activity.bottomNavigation.setSelectedItemId(R.id.menu_forty_days);
        idle();
        // Switching to the forty-day tab within the interval must add no second top banner, so the
        // count stays the same.
        assertEquals(shown, topBanners());
    }

    /**
     * Maps each shown dialog's decor view through stubAd, drops null results and counts the ads
     * whose body text contains the top banner's place id.
     */
    private static long topBanners() {
        return ShadowDialog.getShownDialogs().stream().map(d -> stubAd(d.getWindow().getDecorView()))
                .filter(ad -> ad != null && ad.body.getText().toString().contains("887000004")).count();
    }
}
