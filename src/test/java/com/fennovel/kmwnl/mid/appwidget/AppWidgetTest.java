/*
 * Checks the app's home-screen widgets. SolarWidgetViews and LunarWidgetViews build RemoteViews,
 * which are applied to a real view tree so their texts can be read and their buttons clicked.
 * AppWidgetListActivity is used to pin a widget through the shadow AppWidgetManager. The refresh
 * test confirms that each provider got the broadcast by looking for an onReceive line logged under
 * that provider's class name.
 */
package com.fennovel.kmwnl.mid.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorromex.weather.R;
import com.fennovel.kmwnl.mid.appwidget.provider.WnlLunarWidget22Provider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;

import app.module.wnl.appwidget.support.views.LunarWidgetViews;
import app.module.wnl.appwidget.support.views.SolarWidgetViews;

import testsupport.AppTestBase;

public class AppWidgetTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The Robolectric shadow of the widget manager, used below to switch on pin support.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Test
    public void solarWidgetShowsTodaysAlmanac() {
        SolarWidgetViews views = new SolarWidgetViews(app, R.layout.widget_solar_42);
        views.updateViews(app);
        // apply inflates the RemoteViews under a throwaway parent, so the texts updateViews set
        // can be read from real views.
        View view = views.remoteViews.apply(app, new FrameLayout(app));
        String detail = ((TextView) view.findViewById(R.id.tv_lunar_detail)).getText().toString();
        // The pattern checks the text's shape, not its values, since the date changes daily. It
        // expects a lunar month and day, a space, two characters before 年, one in brackets, two
        // before 月 and two before 日. The text is passed as the message so a mismatch shows it.
        assertTrue(detail, detail.matches("\\S+月\\S+ ..年\\[.\\] ..月 ..日"));
        assertTrue(((TextView) view.findViewById(R.id.tv_weekday)).getText().toString().startsWith("星期"));
        assertTrue(((TextView) view.findViewById(R.id.tv_yi)).getText().length() > 0);
        assertTrue(((TextView) view.findViewById(R.id.tv_ji)).getText().length() > 0);
    }

    @Test
    public void refreshButtonReachesEveryAlmanacWidget() {
        LunarWidgetViews views = new LunarWidgetViews(app, R.layout.widget_lunar_22);
        views.updateViews(app);
        View view = views.remoteViews.apply(app, new FrameLayout(app));
        String shown = ((TextView) view.findViewById(R.id.tv_lunar_date)).getText().toString();
        assertTrue(shown, shown.matches("\\S+月\\S+"));
        // Clearing the log first means the onReceive lines found below can only come from this
        // click.
        ShadowLog.clear();
        view.findViewById(R.id.img_refresh).performClick();
        // Runs the work the click queued on the main looper before the logs are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (String provider : new String[]{"WnlLunarWidget22Provider", "WnlLunarWidget42Provider", "WnlSolarWidget42Provider"}) {
            assertTrue(provider, ShadowLog.getLogsForTag(provider).stream().anyMatch(log -> log.msg.equals("onReceive")));
        }
    }

    @Test
    public void widgetListPinsTheLunar22Widget() {
        // Pin support is switched on so the list's pin request can succeed.
        widgets.setRequestPinAppWidgetSupported(true);
        ARouter.getInstance().build("/weather/appWidgetList").navigation(app);
        AppWidgetListActivity activity = Robolectric.buildActivity(AppWidgetListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.recyclerView;
        assertEquals(5, list.getAdapter().getItemCount());
        // measure(0, 0) is UNSPECIFIED in both directions. The 480×4000 layout then gives the list
        // room to bind its rows, so position 2 has a view holder.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        ComponentName lunar22 = new ComponentName(app, WnlLunarWidget22Provider.class);
        // A single id for WnlLunarWidget22Provider shows that the row at position 2 pinned that
        // provider's widget.
        assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(lunar22).length);
    }
}
