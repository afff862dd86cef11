/*
 * setUp gives the lock-table place a 60-second interval in the served config and then loads it.
 * The tests move stored show times backwards instead of waiting, to step the manager past its
 * intervals.
 */
package ad.frequency;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

import app.storage.MmkvHelper;
import stub.server.AdRoutes;
import testsupport.AppTestBase;

/** The lock table's interval and daily cap, and the wallpaper prompt's interval. */
public class AdFrequencyManagerTest extends AppTestBase {

    @Before
    public void setUp() {
        AdRoutes.place("10006tableHCS7").put("intervalTime", 60);
        loadAdConfig();
    }

    /** Moves a stored show time back, as if that show were so long ago. */
    private static void ago(String key, Duration duration) {
        // Subtracts the duration from the stored millisecond value. A missing key counts as 0, so
        // it becomes the negative of the duration.
        MmkvHelper.putLong(key, MmkvHelper.getLongWithDefault(key, 0L) - duration.toMillis());
    }

    @Test
    public void lockTableShowsOncePerIntervalAndThreeTimesADay() {
        AdFrequencyManager frequency = AdFrequencyManager.getInstance();
        // Three rounds: in each, a show is allowed, recorded, and then refused within the
        // interval. The last show time is then pushed 61 s back, so the next round starts outside
        // the 60 s interval.
        for (int i = 0; i < 3; i++) {
            assertTrue("show " + (i + 1), frequency.shouldShowTable());
            frequency.recordTableShow();
            assertFalse("within the interval", frequency.shouldShowTable());
            ago("kv_key_lock_table_last_time", Duration.ofSeconds(61));
        }
        // The interval has already passed after the third round, so this refusal can only come
        // from the daily count of 3.
        assertFalse("the daily cap of 3 is reached", frequency.shouldShowTable());
    }

    @Test
    public void wallpaperPromptWaitsItsInterval() {
        AdFrequencyManager frequency = AdFrequencyManager.getInstance();
        // The second check, right after the first, is refused, so the test expects the first check
        // itself to record the show time. One hour and one second later, it is allowed again.
        assertTrue(frequency.shouldShowWallpaper());
        assertFalse(frequency.shouldShowWallpaper());
        ago("kv_key_wallpaper_last_time", Duration.ofHours(1).plusSeconds(1));
        assertTrue(frequency.shouldShowWallpaper());
    }
}
