/*
 * Drives the settings screen and the push-time screen under Robolectric. The first test opens the
 * settings route and follows the screens its rows start, taking one Intent per call to next(). The
 * other two tests edit and save push times. They share state with the app through SPUtils
 * preferences, and with the test server through UiWeatherRoutes: its pushSchedules map records
 * what a save sent, and its down flag makes saves fail. Anything that finishes asynchronously is
 * awaited with waitFor before it is asserted.
 */
package com.dorromex.weather.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.dorromex.weather.R;
import com.dorromex.weather.ui.WebActivity;
import com.dorromex.weather.ui.home.WeatherViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.StubServer;
import stub.server.UiWeatherRoutes;
import testsupport.AppTestBase;

/** Settings (/weather/setting) and the push-time settings it opens. */
public class SettingScreensTest extends AppTestBase {

    /**
     * Reads a TextView's current text as a String. The cast throws if the id names another kind of
     * view, and a missing id gives a NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theSettingRouteOpensPushSettingsAndTheAgreementPageOfThisMachine() {
        // The route is navigated first so that next() yields the Intent it produced, and
        // SettingActivity is built from that Intent as the app would start it.
        ARouter.getInstance().build("/weather/setting").navigation();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next()).setup().get();
        assertEquals("设置", text(settings, R.id.titleName));
        assertEquals("版本 6.5.1", text(settings, R.id.versionText));

        // next() is read right after each click, so each Intent is checked against the screen that
        // click started.
        settings.findViewById(R.id.pushSet).performClick();
        assertEquals(PushSettingActivity.class.getName(), next().getComponent().getClassName());

        settings.findViewById(R.id.privacySet).performClick();
        Intent page = next();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The agreement URL is built on StubServer.url(), so the page is loaded from the test
        // server rather than a fixed host.
        assertEquals(StubServer.url() + "weather_agreement.html", page.getStringExtra("url"));

        settings.findViewById(R.id.leftButton).performClick();
        assertTrue(settings.isFinishing());
    }

    /**
     * Walks the view tree depth first, adding a view before its children, so matches come in
     * layout order. In the picker dialog this puts the hour wheel at index 0 and the minute wheel
     * at index 1: setting them to 6 and 30 yields 06:30. The caller's list is filled and returned.
     */
    private static <T extends View> List<T> find(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, found);
        }
        return found;
    }

    @Test
    public void pickedTimesAndSwitchesAreKeptAndSentToTheServerOnSave() {
        // Clearing preferences makes the screen show its defaults (07:00, 20:00, tomorrow's switch
        // on), as asserted below. The stored token is the key the save is recorded under.
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put("push_token", "token-42");
        PushSettingActivity activity = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        assertEquals("07:00", text(activity, R.id.todayPushTimeText));
        assertEquals("20:00", text(activity, R.id.tomorrowPushTimeText));
        assertTrue(((CompoundButton) activity.findViewById(R.id.tomorrowPushToggle)).isChecked());

        // The picker opens at the kept time; 6:30 is picked.
        activity.findViewById(R.id.todayPushSetting).performClick();
        // The picker is the latest dialog shown. Its wheels and buttons are reached by searching
        // its decor view.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = find(picker, NumberPicker.class, new ArrayList<>());
        assertEquals(7, wheels.get(0).getValue());
        wheels.get(0).setValue(6);
        wheels.get(1).setValue(30);
        // The confirm button is matched by its label among every TextView in the dialog; Buttons
        // are included because Button extends TextView.
        for (TextView button : find(picker, TextView.class, new ArrayList<>())) {
            if ("确定".contentEquals(button.getText())) button.performClick();
        }
        assertEquals("06:30", text(activity, R.id.todayPushTimeText));
        assertEquals("06:30", SPUtils.getInstance().getString("today_push_time"));

        // Tomorrow's push is switched off, then saved: the switch is kept at once, the server gets today's time only.
        ((CompoundButton) activity.findViewById(R.id.tomorrowPushToggle)).setChecked(false);
        // getBoolean below defaults to true, so reading false can only come from a stored value.
        activity.findViewById(R.id.rightText).performClick();
        assertFalse(SPUtils.getInstance().getBoolean("tomorrow_push_time_toggle", true));
        waitFor(() -> UiWeatherRoutes.pushSchedules.containsKey("token-42"));
        Map<String, String> sent = UiWeatherRoutes.pushSchedules.get("token-42");
        assertEquals("06:30", sent.get("today_time"));
        // With tomorrow's push off, the request has no tomorrow_time key at all.
        assertFalse(sent.containsKey("tomorrow_time"));
        // Finishing may come only after the server reply, so it is awaited rather than asserted at
        // once.
        waitFor(activity::isFinishing);
    }

    @Test
    public void aSaveTheServerFailsKeepsTheScreenOpen() {
        // The down flag is static, so finally resets it even when an assertion fails, keeping
        // later tests unaffected.
        UiWeatherRoutes.down = true;
        try {
            PushSettingActivity activity = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
            activity.findViewById(R.id.rightText).performClick();
            // With the activity as owner, the provider returns the WeatherViewModel already stored
            // for this screen, so the test can watch the same push result.
            WeatherViewModel viewModel = new ViewModelProvider(activity).get(WeatherViewModel.class);
            waitFor(() -> viewModel.getPushResult().getValue() != null);
            // Idling runs the main-thread work queued after the result arrives, so the isFinishing
            // check sees what the screen did with the failure.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.isFinishing());
        } finally {
            UiWeatherRoutes.down = false;
        }
    }
}
