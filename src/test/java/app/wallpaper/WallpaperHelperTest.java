/*
 * Tests the wallpaper helper's prompt. Without storage permission it returns false and starts
 * nothing. Once both storage permissions are granted it returns true and starts the live-wallpaper
 * picker with the daemon wallpaper service as the preset component. It also reports a page event
 * to the server. Creating an engine for that service then marks the wallpaper as launched in the
 * stored prefs.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lanberia.library_daemon.wallpaper.DaemonWallpaperService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.server.UserRoutes;
import testsupport.AppTestBase;

/** The live-wallpaper prompt: the system picker for the daemon wallpaper, once storage is granted. */
public class WallpaperHelperTest extends AppTestBase {

    @Test
    public void thePickerOpensForTheDaemonWallpaperOnceStorageIsGranted() {
        UserRoutes.reset();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertFalse(WallpaperHelper.getInstance().tryStartWallpaper(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The same activity is reused; only the granted permissions differ from the first call.
        assertTrue(WallpaperHelper.getInstance().tryStartWallpaper(activity));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(activity, DaemonWallpaperService.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        waitFor(() -> UserRoutes.events.contains("daemon_process_wallpaper_page"));

        // Robolectric never acts on the picker, so the test creates the service's engine itself
        // before checking the launched flag.
        Robolectric.setupService(DaemonWallpaperService.class).onCreateEngine();
        assertTrue(WallpaperPrefs.isWallpaperLaunched());
    }
}
