/*
 * Fetches holidays into the cache, then drops the in-memory copy. It checks that the stored string
 * still holds the 元旦 name and that getHolidays returns it for January 1 of the current year.
 */
package app.zodiac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;
import java.util.Collections;

import app.storage.MmkvHelper;
import testsupport.AppTestBase;

public class HolidayCacheTest extends AppTestBase {

    @Test
    public void fetchesHolidaysFromServerAndKeepsThem() {
        HolidayCache cache = HolidayCache.getInstance();
        // Starting from null means the wait below ends only when the fetch has set a new value.
        cache.holidays = null;
        cache.fetchHolidays();
        waitFor(() -> cache.holidays != null);

        int year = Calendar.getInstance().get(Calendar.YEAR);
        // read back from storage once the memory copy is gone
        cache.holidays = null;
        assertTrue(MmkvHelper.getString("sp_key_wnl_holiday").contains("元旦"));
        // The memory copy is null here, so this answer has to come from the stored string.
        assertEquals(Collections.singletonList("元旦"), cache.getHolidays().getNamesOn(year + "-01-01"));
    }
}
