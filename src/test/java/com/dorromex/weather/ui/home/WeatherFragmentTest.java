/*
 * Opens the home screen with consent given, location permissions granted and a stubbed fix in
 * Hangzhou, then checks the located city's weather page in the pager. openTheLocatedCitysPage
 * waits for the pager to get its single page and for that fragment's view, storing it in page for
 * the helpers and tests. Tests check bound weather text, list sizes, the server's home cards,
 * banners, the paged news feed and the no-network view, and follow card clicks through the intents
 * next() returns. Each test starts from a cleared database, repository and preferences, and
 * tearDown ends the activity's lifecycle.
 */
package com.dorromex.weather.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.dorromex.weather.R;
import com.dorromex.weather.db.AppDatabase;
import com.dorromex.weather.net.entry.FeedEntry;
import com.dorromex.weather.net.entry.WeatherDetail;
import com.dorromex.weather.ui.airquality.AirQualityActivity;
import com.dorromex.weather.ui.detail.WeatherDetailActivity;
import com.dorromex.weather.ui.weatherdetail.DayWeatherDetailActivity;
import com.dorromex.weather.widget.home.FifteenDailyView;
import com.dorromex.weather.widget.home.SuggestionView;
import com.dorromex.weather.widget.home.TwentyHoursView;
import com.dorromex.weather.widget.verticalSlide.VerticalSlide;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

import app.weather.base.widget.dialog.SuggestionDetailDialog;
import common.weather.core.city.repository.CityRepository;
import stub.sdk.SdkStubs;
import stub.server.UiWeatherRoutes;
import stub.server.WeatherRoutes;
import testsupport.AppTestBase;

/** A city's weather page in the home screen's pager, on the stub server's weather. */
public class WeatherFragmentTest extends AppTestBase {
    /**
     * Kept so tearDown can pause, stop and destroy the home screen.
     */
    private ActivityController<HomeActivity> controller;
    /**
     * The located city's weather fragment, set by openTheLocatedCitysPage.
     */
    private WeatherFragment page;

    @Before
    public void freshState() {
        // Clearing the singletons and preferences keeps cities and settings from carrying over
        // between tests.
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(CityRepository.class, "instance", null);
        SPUtils.getInstance().clear();
        // Consent must be stored again after clearing, or only the privacy dialog shows.
        SPUtils.getInstance().put("PRIVACY_SHOW", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Every test's located city is 杭州市西湖区 at these coordinates.
        SdkStubs.setLocation(30.26, 120.13, "浙江省", "杭州市", "西湖区", "北山街");
    }

    /** Starts the home screen; its pager gets the located city's page. */
    private void openTheLocatedCitysPage() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.weatherCityList);
        // The pager gets one page, for the located city.
        waitFor(() -> pager.getAdapter().getCount() == 1);
        page = (WeatherFragment) ((HomeCityAdapter) pager.getAdapter()).getItem(0);
        // A non-null view means the fragment has created its layout, so its views can be found.
        waitFor(() -> page.getView() != null);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private String text(int id) {
        // Reads the text of a view in the page by id.
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void thePageBindsTheWeatherAndItsCardsOpenTheDetails() {
        openTheLocatedCitysPage();
        // A temperature appearing marks that the weather has been bound.
        waitFor(() -> text(R.id.nowTemperatureText).length() > 0);
        View view = page.requireView();
        assertTrue(text(R.id.nowHumidityText).endsWith("湿度"));
        // The AQI text is a label with no spaces, a space, then a number.
        assertTrue(text(R.id.aqiText).matches("\\S+ \\d+"));
        String today = ((TextView) view.findViewById(R.id.todayView).findViewById(R.id.weather_weather_today_temperature)).getText().toString();
        // The expected range is computed from the same place and date as the stub server's data.
        WeatherRoutes.Day expected = WeatherRoutes.day(new WeatherRoutes.Place("杭州市西湖区", 30.26, 120.13), LocalDate.now());
        assertEquals(expected.low + "~" + expected.high + "°", today);
        assertEquals("明天", ((TextView) view.findViewById(R.id.tomorrowView).findViewById(R.id.weather_today)).getText().toString());
        // 24 hourly entries, 15 daily rows and 4 life suggestions come from the stub weather.
        assertEquals(24, ((TwentyHoursView) view.findViewById(R.id.twentyHoursView)).temperatureAdapter.getItemCount());
        FifteenDailyView fifteen = view.findViewById(R.id.fifteenDailyView);
        assertEquals(15, fifteen.dailyWeatherAdapter.getItemCount());
        assertEquals(4, ((SuggestionView) view.findViewById(R.id.suggestionView)).suggestionListAdapter.getItemCount());

        // The home cards from the server; a card opens its link in the browser.
        waitFor(() -> ((TextView) view.findViewById(R.id.homeAd2).findViewById(R.id.text)).getText().length() > 0);
        assertEquals("活动 2", ((TextView) view.findViewById(R.id.homeAd2).findViewById(R.id.text)).getText().toString());
        view.findViewById(R.id.homeAd2).performClick();
        // The second card opens the link ending card=1, and the third the one ending card=2.
        assertTrue(next().getStringExtra("url").endsWith("card=1"));
        // Every card shows; the third shows its image and opens its link too.
        for (int id : new int[]{R.id.homeAd1, R.id.homeAd3, R.id.homeAd4}) {
            assertEquals(View.VISIBLE, view.findViewById(id).getVisibility());
        }
        // The third card's image arrives asynchronously, so the test waits for its drawable.
        waitFor(() -> ((ImageView) view.findViewById(R.id.homeAd3).findViewById(R.id.img)).getDrawable() != null);
        view.findViewById(R.id.homeAd3).performClick();
        assertTrue(next().getStringExtra("url").endsWith("card=2"));
        // A life suggestion of type 0 shows its details.
        ((SuggestionView) view.findViewById(R.id.suggestionView)).suggestionListAdapter.getRecyclerView()
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the first suggestion opens its detail dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SuggestionDetailDialog);

        view.findViewById(R.id.groupTopWeather).performClick();
        Intent detail = next();
        // The top weather block opens the weather detail with the page's location.
        assertEquals(WeatherDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("杭州市西湖区", detail.getStringExtra("location"));
        view.findViewById(R.id.airQualityDetailButton).performClick();
        assertEquals(AirQualityActivity.class.getName(), next().getComponent().getClassName());
        view.findViewById(R.id.tomorrowView).performClick();
        // Tomorrow's card passes index 1; the fifteen-day row at position 3 passes index 3.
        assertEquals(1, next().getIntExtra("index", -1));
        fifteen.dailyWeatherAdapter.getRecyclerView().findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent day = next();
        assertEquals(DayWeatherDetailActivity.class.getName(), day.getComponent().getClassName());
        assertEquals(3, day.getIntExtra("index", -1));
    }

    @Test
    public void aForecastOfOneDayFillsTodayWithoutCrashingThePage() {
        openTheLocatedCitysPage();
        waitFor(() -> text(R.id.nowTemperatureText).length() > 0);
        // A forecast with only today's entry is set directly on the view model.
        page.getWeatherViewModel().weatherDetail.setValue(new Gson().fromJson(
                "{\"weather_list\":[{\"text_date\":\"今天\",\"high\":\"9\",\"low\":\"3\"}]}", WeatherDetail.class));
        // Idling runs the observers so the new forecast is bound.
        shadowOf(Looper.getMainLooper()).idle();
        View today = page.requireView().findViewById(R.id.todayView);
        // Today's card shows low~high from that entry: 3 and 9 give 3~9°.
        assertEquals("3~9°", ((TextView) today.findViewById(R.id.weather_weather_today_temperature)).getText().toString());
    }

    @Test
    public void theBannersRenderInTheirSlotsAndOpenNoDialog() {
        // The ad configuration is loaded before the home screen starts.
        loadAdConfig();
        openTheLocatedCitysPage();
        ViewGroup first = page.requireView().findViewById(R.id.homeBanner1);
        ViewGroup second = page.requireView().findViewById(R.id.homeBanner2);
        // Both banner slots must get a child view.
        waitFor(() -> first.getChildCount() > 0 && second.getChildCount() > 0);
        assertEquals(View.VISIBLE, first.getVisibility());
        // stubAd looks for a stub ad in each shown dialog's view; none may be found.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> stubAd(d.getWindow().getDecorView()) != null));
    }

    @Test
    public void theSecondPageLoadsTheNewsFeedAndMoreUntilItEnds() {
        openTheLocatedCitysPage();
        ((VerticalSlide) page.requireView().findViewById(R.id.verticalSlide)).showPage(2);
        // Each load adds ten items numbered from 1, so item 10 is 天气资讯 11 after the second load.
        waitFor(() -> page.getAdapter().getData().size() == 10);
        assertEquals("天气资讯 1", ((FeedEntry) page.getAdapter().getData().get(0)).getTitle());
        page.loadFeeds(false);
        waitFor(() -> page.getAdapter().getData().size() == 20);
        assertEquals("天气资讯 11", ((FeedEntry) page.getAdapter().getData().get(10)).getTitle());
        page.loadFeeds(false);
        waitFor(() -> page.getAdapter().getData().size() == 30);
        page.loadFeeds(false);
        // The fourth load adds nothing and the list reports the end.
        waitFor(() -> page.getAdapter().getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
    }

    @Test
    public void withTheServiceDownThePageShowsTheNoNetworkView() {
        // down is shared by every test; the finally block turns it off again.
        UiWeatherRoutes.down = true;
        try {
            openTheLocatedCitysPage();
            ((VerticalSlide) page.requireView().findViewById(R.id.verticalSlide)).showPage(2);
            View noNetwork = page.requireView().findViewById(R.id.noNetworkView);
            // With the service down, the second page shows the no-network view.
            waitFor(() -> noNetwork.getVisibility() == View.VISIBLE);
            // No weather arrives, so the current temperature stays empty.
            assertEquals("", text(R.id.nowTemperatureText));
        } finally {
            UiWeatherRoutes.down = false;
        }
    }
}
