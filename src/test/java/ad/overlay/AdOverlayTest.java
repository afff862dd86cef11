/*
 * setUp sets the splash place's interval to 0 in the served config, loads it, and gives a
 * Robolectric activity a FrameLayout as content. Tests advance the main looper by hand through
 * idle, so delays in the ad code only pass when a test allows them. Tests then wait on visible
 * effects such as listener words, view visibility, dialogs and started activities. The hot-splash
 * tests stop and restart the activity with short real sleeps, then look for a HotSplashActivity
 * among the started intents.
 */
package ad.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.dorromex.weather.module.home.HotSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.core.AdViewConfig;
import app.storage.MmkvHelper;
import app.user.UserManager;
import com.lanberia.library_uc.uc.bean.UserBean;
import stub.server.AdRoutes;
import testsupport.AppTestBase;
import weather.forty.presenter.FortyPresenter;

/** The scheduled ads of the home screen and the hot-start splash. */
public class AdOverlayTest extends AppTestBase {

    private ActivityController<Activity> controller;
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        AdRoutes.place("10006splashTT").put("intervalTime", 0);
        loadAdConfig();
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private AdViewConfig config(String placeId) {
        return new AdViewConfig.AdViewConfigBuilder().withContainer(container).withPlaceId(placeId).build();
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task that is due by then.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void tableAdShowsOncePerIntervalAndOnlyAfterABackground() {
        List<String> events = new ArrayList<>();
        TableAdManager manager = new TableAdManager();
        manager.setListener(new TableAdManager.TableAdListener() {
            public void onShow() { events.add("show"); }
            public void onDismiss() { events.add("dismiss"); }
        });
        manager.showAd(activity, config("10006table42"));
        waitFor(() -> events.contains("show"));
        // The first showAd goes straight through; closing the ad inside the latest dialog then
        // adds dismiss after show.
        stubAd(ShadowDialog.getLatestDialog().getWindow().getDecorView()).close();
        assertEquals(List.of("show", "dismiss"), events);
        events.clear();

        TableAdManager.markReady();
        manager.scheduleShow(activity, config("10006table42"));
        idle(1000);
        // The last show time is less than 60 s old, so one second of idling after scheduleShow
        // brings no show.
        assertTrue("within the 60 s interval", events.isEmpty());

        // Pushes the stored show time 61 s back, past the interval, so the next scheduled show
        // happens, and showing must clear the ready mark.
        MmkvHelper.putLong("kv_key_table_show_time", MmkvHelper.getLongWithDefault("kv_key_table_show_time", 0L) - 61_000);
        manager.scheduleShow(activity, config("10006table42"));
        idle(1000);
        assertEquals(List.of("show"), events);
        assertFalse(TableAdManager.isReady());
    }

    @Test
    public void templateAdSlidesInAfterTheDelayAndOutAfterTheShowTime() {
        View card = new View(activity);
        card.setVisibility(View.GONE);
        new DelayedAdShower().show(activity, config("10006templateGWMK"), container, card);
        // At 2.9 s the card is still hidden. By 3.1 s it must be visible, with one ad view added
        // to the container, so the delay ends between the two.
        idle(2900);
        assertEquals(View.GONE, card.getVisibility());
        idle(200);
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertEquals(1, container.getChildCount());
        // 10.6 s more hides the card again, so its show time has ended by 13.7 s after the call.
        idle(10_600);
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void theFortyDayBannerRendersIntoItsSlotAndShowsTheRow() {
        FrameLayout slot = new FrameLayout(activity);
        container.addView(slot);
        container.setVisibility(View.GONE);
        // The row starts hidden. Rendering the banner into slot must make the row visible and give
        // slot at least one child.
        new FortyPresenter().showBanner(activity, "10006templateGWMK", container, slot);
        waitFor(() -> container.getVisibility() == View.VISIBLE);
        assertTrue(slot.getChildCount() > 0);
    }

    /**
     * Drains the queue of started activities until an intent for HotSplashActivity turns up,
     * skipping any others. Returns null when none was started.
     */
    private static Intent nextHotSplash() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && !HotSplashActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void comingBackAfterTheIntervalOpensTheHotSplash() throws InterruptedException {
        // Sends the activity to the background and back. The real 5 ms sleep makes time pass
        // between stop and start, which exceeds the 0 interval set in setUp.
        controller.pause().stop();
        Thread.sleep(5);
        controller.start();
        assertNotNull(nextHotSplash());
    }

    @Test
    public void noHotSplashOverASplashPageNorForAVipUser() throws InterruptedException {
        controller.pause().stop();
        Thread.sleep(5);
        // A HotSplashActivity going to the background does not lead to another hot splash.
        Robolectric.buildActivity(HotSplashActivity.class).setup().pause().stop();
        assertNull(nextHotSplash());

        // After that, a VIP user bringing the first activity back gets no splash either, although
        // the interval has passed.
        UserManager.getInstance().saveUserInfo(new Gson().fromJson("{\"isVip\":1}", UserBean.class));
        Thread.sleep(5);
        controller.start();
        assertNull(nextHotSplash());
    }
}
