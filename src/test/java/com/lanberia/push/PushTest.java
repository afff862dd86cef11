/*
 * Robolectric tests of push handling. A CustomPushActivity started with c_type "h5" finishes and
 * opens WebActivity with c_url. A "clicked" broadcast whose Xiaomi message has c_type "app" opens
 * SplashActivity. Starting the tracking SDK saves a Xiaomi registration id and reports it to the
 * stub server's user routes.
 */
package com.lanberia.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorromex.weather.SplashActivity;
import com.dorromex.weather.WeatherApp;
import com.dorromex.weather.ui.WebActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.push.PushPlatform;
import stub.server.UserRoutes;
import testsupport.AppTestBase;

/** Push: a notification click opens the H5 page or the app; the registration id is saved and reported. */
public class PushTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aClickOpensTheH5PageOrTheApp() {
        Intent push = new Intent(app, CustomPushActivity.class)
                .putExtra("c_type", "h5").putExtra("c_url", "https://news.example/1").putExtra("c_title", "早报");
        CustomPushActivity page = Robolectric.buildActivity(CustomPushActivity.class, push).setup().get();
        // The push activity only forwards the click: it is already finishing right after setup.
        assertTrue(page.isFinishing());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://news.example/1", started.getStringExtra("url"));

        MiPushMessage message = new MiPushMessage();
        message.setExtra(Map.of("c_type", "app"));
        // The broadcast carries the receiver's action, kind "clicked" and the message; it reaches
        // the receiver only when the main looper is idled below.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_KIND, "clicked").putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        shadowOf(Looper.getMainLooper()).idle();
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theXiaomiRegistrationIsSavedAndReported() {
        // Clears earlier reports so that the match below only counts reports sent after this
        // start.
        UserRoutes.reset();
        ((WeatherApp) app).initTrackingSdk(app);
        waitFor(() -> PushPlatform.getRegId("xiaomi") != null);
        // Each report's "reg_ids" map must hold, under "xiaomi", the id saved above; the report is
        // waited for separately because it can arrive after the id is stored.
        waitFor(() -> UserRoutes.pushReports.stream().anyMatch(report ->
                PushPlatform.getRegId("xiaomi").equals(((Map<?, ?>) report.get("reg_ids")).get("xiaomi"))));
    }
}
