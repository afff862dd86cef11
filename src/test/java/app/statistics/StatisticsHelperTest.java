/*
 * Reports one event through the statistics helper. It checks that the server receives the event's
 * name with common params carrying the device brand and model, and that the analytics SDK records
 * it too.
 */
package app.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import stub.sdk.SdkStubs;
import stub.server.UserRoutes;
import testsupport.AppTestBase;

/** An event goes to the server with the common params, and to UMeng. */
public class StatisticsHelperTest extends AppTestBase {

    @Test
    public void anEventReachesTheServerAndUmeng() {
        // Overrides Build.BRAND so the brand param can be compared with a known value; the model
        // is compared with whatever Build.MODEL already holds.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        StatisticsEvent event = new StatisticsEvent().setEventName("page_test");
        event.getParams().put("from", "test");
        StatisticsHelper.reportEvent(event);
        waitFor(() -> UserRoutes.events.contains("page_test"));
        assertEquals("Xiaomi", UserRoutes.lastCommon.get("brand"));
        assertEquals(Build.MODEL, UserRoutes.lastCommon.get("model"));
        assertTrue(SdkStubs.umengEvents.contains("page_test"));
    }
}
