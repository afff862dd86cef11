/*
 * Starts each detail screen with Robolectric on one city's extras, waits for the stub server's
 * data to reach its views, then checks the text and list sizes shown. city() supplies the lat, lng
 * and location extras that all three screens are started with, and draw() forces a full measure,
 * layout and draw pass. The air quality test also swaps in its own pollutant list to check how
 * amounts are formatted.
 */
package com.dorromex.weather.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorromex.weather.R;
import com.dorromex.weather.databinding.FragmentDayWeatherDetailBinding;
import com.dorromex.weather.databinding.LayoutWeatherDetailBinding;
import com.dorromex.weather.net.entry.AirQualityEntry;
import com.dorromex.weather.ui.airquality.AirQualityActivity;
import com.dorromex.weather.ui.airquality.AirQualityDesListAdapter;
import com.dorromex.weather.ui.detail.WeatherDetailActivity;
import com.dorromex.weather.ui.weatherdetail.DayWeatherDetailActivity;
import com.dorromex.weather.widget.AirQualityView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import testsupport.AppTestBase;

/** The pages the city page's cards open: air quality, the weather detail and the 15 days. */
public class DetailScreensTest extends AppTestBase {

    /**
     * The same coordinates and location string serve every test, so each screen asks the stub
     * server for the same place.
     */
    private static Intent city() {
        return new Intent().putExtra("lat", "30.64").putExtra("lng", "104.04").putExtra("location", "四川成都武侯");
    }

    /**
     * Exactly 480 pixels each way gives a RecyclerView room to lay out its visible rows, so their
     * view holders exist for findViewHolderForAdapterPosition. Drawing into a real bitmap runs the
     * view's drawing code.
     */
    private static void draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 480);
        view.draw(new Canvas(Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888)));
    }

    /** Drawn as on a device, so that the gauge's level icon is really decoded. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAirQualityPageShowsTheGaugePollutantsAndNextDays() {
        AirQualityActivity activity = Robolectric.buildActivity(AirQualityActivity.class, city()).setup().get();
        AirQualityView gauge = activity.findViewById(R.id.airQualityView);
        RecyclerView pollutants = activity.findViewById(R.id.airQualityDesList);
        RecyclerView days = activity.findViewById(R.id.airQualityColumnList);
        // Both lists must reach six rows before the gauge is read, so the asynchronous load is
        // known to have finished.
        waitFor(() -> pollutants.getAdapter().getItemCount() == 6 && days.getAdapter().getItemCount() == 6);
        assertTrue(gauge.aqi > 0);
        draw(gauge);
        draw(days);

        // Amounts show rounded up to one decimal; none or 0 shows --.
        ((AirQualityDesListAdapter) pollutants.getAdapter()).setList(Arrays.asList(
                new AirQualityEntry("PM10", "", 12.3, false), new AirQualityEntry("O3", "", 3.14, false),
                new AirQualityEntry("CO", "", 4.0, false), new AirQualityEntry("SO2", "", 0.0, false)));
        // A new pass after setList lays out the four replacement rows, so positions 0 to 3 have
        // holders to read below.
        draw(pollutants);
        String[] shown = new String[4];
        for (int i = 0; i < 4; i++) {
            shown[i] = ((TextView) pollutants.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.value)).getText().toString();
        }
        // Worked through: 12.3 stays 12.3, 3.14 rounds up to 3.2 rather than 3.1, 4.0 drops its
        // zero and shows 4, and 0.0 shows --.
        assertArrayEquals(new String[]{"12.3", "3.2", "4", "--"}, shown);
    }

    @Test
    public void theWeatherDetailShowsTheCurrentConditions() {
        WeatherDetailActivity activity = Robolectric.buildActivity(WeatherDetailActivity.class, city()).setup().get();
        // The first fragment holds the detail layout, and the binding is taken from its view.
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        LayoutWeatherDetailBinding binding = DataBindingUtil.getBinding(page.requireView());
        // Pressure text appearing marks that the data has arrived; only then are the wind and
        // visibility suffixes checked.
        waitFor(() -> binding.pressureText.getText().length() > 0);
        assertTrue(binding.windText.getText().toString().endsWith("风"));
        assertTrue(binding.visibilityText.getText().toString().endsWith("km"));
    }

    @Test
    public void theDayDetailOpensOnTheTappedDayWithItsForecast() {
        // An index of 2 asks for the third day, which the pager must open on.
        DayWeatherDetailActivity activity = Robolectric.buildActivity(DayWeatherDetailActivity.class, city().putExtra("index", 2)).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(15, tabs.getTabCount());
        // Tab 1 is labelled 明天 followed by a line break and then more text.
        assertTrue(tabs.getTabAt(1).getText().toString().startsWith("明天\n"));
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getCurrentItem());
        // ViewPager2's fragment adapter tags each page's fragment "f" plus its item id, which with
        // default ids is its position, so f2 is the page for index 2.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("f2") != null);
        FragmentDayWeatherDetailBinding day = DataBindingUtil.getBinding(activity.getSupportFragmentManager().findFragmentByTag("f2").requireView());
        waitFor(() -> day.degreeAreaText.getText().length() > 0);
        // The range reads low~high°, and either bound may be negative, as in -3~5°.
        assertTrue(day.degreeAreaText.getText().toString().matches("-?\\d+~-?\\d+°"));
        // The day page carries 24 hourly temperature entries.
        assertEquals(24, day.twentyHoursView.temperatureAdapter.getItemCount());
    }
}
