/*
 * Starts the app through the launcher's app starter and checks that the splash activity is started
 * with FLAG_ACTIVITY_NEW_TASK. It then waits until the ad config manager reports the splash place.
 */
package app.core.main.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dorromex.weather.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ad.config.AdConfigManager;
import testsupport.AppTestBase;

/** Opening the app from a push: the launch screen comes up and the launch listeners hear it. */
public class AppLauncherTest extends AppTestBase {

    @Test
    public void startAppOpensTheLaunchScreenAndRefreshesTheAdConfig() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the singleton means the place check below cannot be met by a config manager
        // left over from an earlier test.
        AdConfigManager.sInstance = null;
        AppLauncher.getInstance().getAppStarter().startApp();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // The bitwise AND checks that the new-task bit is set, whatever other flags the intent
        // carries.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        waitFor(() -> AdConfigManager.getInstance().hasAdPlace("10006splashTT"));
    }
}
