package zzweatherui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestBase;

public class ProbeTest extends AppTestBase {
    private Activity open(String path, String key, String value) {
        ARouter.getInstance().build(path).withString(key, value).navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("PROBE " + path + " -> " + started);
        Activity a = Robolectric.buildActivity((Class<? extends Activity>) classOf(started), started).setup().get();
        waitFor(() -> true);
        return a;
    }
    static Class<?> classOf(Intent i) { try { return Class.forName(i.getComponent().getClassName()); } catch (Exception e) { throw new RuntimeException(e); } }

    @Test public void setting() { open("/weather/setting", "x", "y"); }
    @Test public void about() { open("/weather/about", "x", "y"); }
    @Test public void style() { open("/weather/appStyle", "x", "y"); }
    @Test public void feedback() { open("/base/feedback", "x", "y"); }
    @Test public void h5() { open("/base/h5", "url", stub.server.StubServer.url() + "weather_agreement.html"); }
    @Test public void push() { Robolectric.buildActivity(com.dorromex.weather.ui.setting.PushSettingActivity.class).setup(); waitFor(() -> true); }
    @Test public void home() { Robolectric.buildActivity(com.dorromex.weather.ui.home.HomeActivity.class).setup(); waitFor(() -> true); }
    @Test public void homeConsented() {
        com.blankj.utilcode.util.SPUtils.getInstance().put("PRIVACY_SHOW", true);
        Robolectric.buildActivity(com.dorromex.weather.ui.home.HomeActivity.class).setup(); waitFor(() -> true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }
    @Test public void aqi() { Robolectric.buildActivity(com.dorromex.weather.ui.airquality.AirQualityActivity.class, new Intent().putExtra("lat", "30.6").putExtra("lng", "104.0").putExtra("location", "四川省成都市")).setup(); waitFor(() -> true); }
    @Test public void detail() { Robolectric.buildActivity(com.dorromex.weather.ui.detail.WeatherDetailActivity.class, new Intent().putExtra("lat", "30.6").putExtra("lng", "104.0").putExtra("location", "四川省成都市")).setup(); waitFor(() -> true); }
    @Test public void day() { Robolectric.buildActivity(com.dorromex.weather.ui.weatherdetail.DayWeatherDetailActivity.class, new Intent().putExtra("lat", "30.6").putExtra("lng", "104.0").putExtra("location", "四川省成都市").putExtra("index", 2)).setup(); waitFor(() -> true); }
    @Test public void picker() { Robolectric.buildActivity(com.dorromex.weather.ui.citypick.CityPickerActivity.class).setup(); waitFor(() -> true); }
}
