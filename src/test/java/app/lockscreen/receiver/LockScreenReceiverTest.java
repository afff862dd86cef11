/*
 * Tests the unlock handling of the keep-alive task. A user-present broadcast should start the
 * lock-screen activity once and send the lock-table action to the lock-screen service, which then
 * opens the table activity. The lock-screen page should fill its ad container and store a count of
 * one. A VIP user should get no activity and no service. A keyguard poll that sees restricted
 * input mode end should also reach the lock-screen page.
 */
package app.lockscreen.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.FrameLayout;

import com.dorromex.ad.daemon.lockscreen.LockScreenActivity;
import com.dorromex.ad.daemon.lockscreen.LockScreenService;
import com.dorromex.ad.daemon.table.LockTableActivity;
import com.dorromex.weather.R;
import com.dorromex.weather.WeatherApp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.storage.MmkvHelper;
import app.user.UserManager;
import app.user.UserTestSupport;
import stub.server.UserRoutes;

/** After an unlock: the lock-screen page and the table ad, each within its cap, never for VIP. */
public class LockScreenReceiverTest extends UserTestSupport {

    private final WeatherApp app = (WeatherApp) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        loadAdConfig();
        // Starts the keep-alive task before each test; the first test's comment notes this comes
        // on top of a start that the ad config already caused.
        app.startKeepAliveTask();
    }

    private void unlock() {
        app.sendBroadcast(new Intent("sample.intent.action.USER_PRESENT"));
        // Idling the main looper delivers the broadcast and runs what it posts before the test
        // reads the started intents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anUnlockOpensTheLockScreenPageAndTheTableAd() {
        unlock();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), page.getComponent().getClassName());
        // The ad config switched the daemon on and setUp started the keep-alive again: still one page.
        assertNull(shadowOf(app).getNextStartedActivity());
        Intent service = shadowOf(app).getNextStartedService();
        // Other services may be started first, so this skips intents until it reaches the
        // lock-screen service.
        while (!LockScreenService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        assertEquals("action_lock_table", service.getAction());
        // Drains the remaining started services and fails if the lock-screen service was started a
        // second time.
        for (Intent more = shadowOf(app).getNextStartedService(); more != null; more = shadowOf(app).getNextStartedService()) {
            assertFalse(LockScreenService.class.getName().equals(more.getComponent().getClassName()));
        }

        // Runs the service on the captured intent by hand, because Robolectric only records
        // startService calls and does not run the service.
        Robolectric.buildService(LockScreenService.class, service).create().startCommand(0, 1);
        assertEquals(LockTableActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        LockScreenActivity lockScreen = Robolectric.buildActivity(LockScreenActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((FrameLayout) lockScreen.findViewById(R.id.lock_ad_container)).getChildCount() > 0);
        // One unlock and one page setup leave the stored lock-screen count at 1.
        assertEquals(1, MmkvHelper.getInt("kv_key_lock_screen_nums", 0));
    }

    @Test
    public void aVipUserGetsNothing() {
        UserRoutes.setVip(login(), true);
        UserManager.getInstance().fetchUserInfo();
        waitFor(() -> UserManager.getInstance().isVip());
        // Discards services started during login and setup, so the null check below sees only what
        // the unlock starts.
        shadowOf(app).clearStartedServices();
        unlock();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void theKeyguardPollSendsTheUnlock() {
        // The poll below runs with this value set in Build.MANUFACTURER.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "vivo");
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setinRestrictedInputMode(true);
        LockStateMonitor monitor = new LockStateMonitor();
        monitor.startMonitoring();
        // Cancels the timer so the poll task runs only when the test calls it: first while
        // restricted, then after.
        monitor.timer.cancel();
        monitor.pollTask.run();
        // The change from restricted to unrestricted input between the two runs is what should
        // produce the unlock.
        shadowOf(keyguard).setinRestrictedInputMode(false);
        monitor.pollTask.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
