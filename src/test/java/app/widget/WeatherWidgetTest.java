/*
 * Checks the widget refresh path from start to finish. A city is saved, a widget is placed, and
 * the widget service is started with the refresh action. Once weather for that city's id is
 * stored, the widget's view must show today's low~high temperature, the weather text and the
 * district. Those values must match what the weather routes produce for that place and date. The
 * custom shadow lets provider-wide updates reach placed widgets, so the view can be read.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.dorromex.weather.R;
import com.lanberia.weather.mid.appwidget.AppWidgetService;
import com.lanberia.weather.mid.appwidget.WeatherWidget42Provider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.LocalDate;

import app.storage.MmkvHelper;
import app.weather.main.module.city.data.CityManager;
import app.weather.main.module.city.data.model.CityInfo;
import stub.server.WeatherRoutes;
import testsupport.AppTestBase;

/** The desktop weather widgets: the refresh button's service fetches the current city's weather, which the widget views show. */
@Config(shadows = WeatherWidgetTest.ShadowLauncherWidgets.class)
public class WeatherWidgetTest extends AppTestBase {

    /** The app updates its widgets by provider; a launcher applies that to each placed widget, Robolectric does not. */
    @Implements(AppWidgetManager.class)
    public static class ShadowLauncherWidgets extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Forwards to the id-based update for every widget id placed for that provider.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    public void refreshFetchesTheCurrentCitysWeatherAndTheWidgetShowsIt() {
        Application app = RuntimeEnvironment.getApplication();
        CityInfo city = city("上海市", "上海市", "黄浦区", 31.23, 121.48, 0);
        CityManager.getInstance().saveCity(city);
        // Places a widget with the 42 layout and returns its id, which is used later to read the
        // widget's view.
        int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WeatherWidget42Provider.class, R.layout.widget_weather_42);

        Intent refresh = new Intent(app, AppWidgetService.class).setAction("action_click_weather_refresh");
        // Starts the service by hand on the refresh intent, because Robolectric does not run
        // services started by intent.
        Robolectric.buildService(AppWidgetService.class, refresh).create().startCommand(0, 1);
        String key = "sp_key_weather_data" + city.getId();
        // Waits until weather stored under this city's id is non-empty, the sign that the fetch
        // has finished.
        waitFor(() -> !TextUtils.isEmpty(MmkvHelper.getStringWithDefault(key, "")));

        View shown = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget);
        // Recomputes today's values from the route data for the same name and coordinates, so the
        // expected weather is not written into the test.
        WeatherRoutes.Day today = WeatherRoutes.day(new WeatherRoutes.Place("上海市黄浦区", 31.23, 121.48), LocalDate.now());
        // The expected text is the low, a tilde, the high and a degree sign: a low of 18 and a
        // high of 25 would read 18~25°.
        assertEquals(today.low + "~" + today.high + "°", ((TextView) shown.findViewById(R.id.tv_weather_temp)).getText().toString());
        assertEquals(WeatherRoutes.text(today.code), ((TextView) shown.findViewById(R.id.tv_weather)).getText().toString());
        assertEquals("黄浦区", ((TextView) shown.findViewById(R.id.tv_weather_city)).getText().toString());
    }
}
