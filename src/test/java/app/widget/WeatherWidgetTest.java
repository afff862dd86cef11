package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorromex.weather.R;
import com.lanberia.weather.mid.appwidget.AppWidgetService;
import com.lanberia.weather.mid.appwidget.WeatherWidget41Provider;
import com.lanberia.weather.mid.appwidget.WeatherWidget42Provider;
import com.lanberia.weather.module.weather.bean.WeatherBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import app.storage.MmkvHelper;
import app.weather.main.module.city.data.CityManager;
import app.weather.main.module.city.data.model.CityInfo;
import app.widget.view.Widget42View;
import base.utils.JsonUtils;
import stub.server.WeatherRoutes;
import testsupport.AppTestBase;

/** The desktop weather widgets: the refresh button's service fetches the current city's weather, which the widget views show. */
public class WeatherWidgetTest extends AppTestBase {

    @Test
    public void refreshFetchesTheCurrentCitysWeatherAndTheWidgetShowsIt() {
        Application app = RuntimeEnvironment.getApplication();
        CityInfo city = new CityInfo();
        city.setProvince("上海市");
        city.setCity("上海市");
        city.setDistrict("黄浦区");
        city.setLatitude(31.23);
        city.setLongitude(121.48);
        CityManager.getInstance().saveCity(city);
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(WeatherWidget41Provider.class, R.layout.widget_weather_41);
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(WeatherWidget42Provider.class, R.layout.widget_weather_42);
        assertTrue(WidgetUpdater.isWidget41Installed(app) && WidgetUpdater.isWidget42Installed(app));

        Intent refresh = new Intent(app, AppWidgetService.class).setAction("action_click_weather_refresh");
        Robolectric.buildService(AppWidgetService.class, refresh).create().startCommand(0, 1);
        String key = "sp_key_weather_data" + city.getId();
        waitFor(() -> !TextUtils.isEmpty(MmkvHelper.getStringWithDefault(key, "")));
        WeatherBean weather = JsonUtils.fromJson(MmkvHelper.getString(key), WeatherBean.class);

        Widget42View widget = new Widget42View(app, R.layout.widget_weather_42);
        widget.updateViews(app, city, weather);
        View shown = widget.remoteViews.apply(app, null);
        WeatherRoutes.Day today = WeatherRoutes.day(new WeatherRoutes.Place("上海市黄浦区", 31.23, 121.48), LocalDate.now());
        assertEquals(today.low + "~" + today.high + "°", ((TextView) shown.findViewById(R.id.tv_weather_temp)).getText().toString());
        assertEquals(WeatherRoutes.text(today.code), ((TextView) shown.findViewById(R.id.tv_weather)).getText().toString());
        assertEquals("黄浦区", ((TextView) shown.findViewById(R.id.tv_weather_city)).getText().toString());
    }
}
