/*
 * Checks that loading the ad config writes it to storage and that a fresh manager can read its
 * places back from there. Also checks that a config served with ads switched off leaves no places
 * and every ad switch it asks about closed.
 */
package ad.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.storage.MmkvHelper;
import stub.server.AdRoutes;
import testsupport.AppTestBase;

/** The ad config from the server and its cache. */
public class AdConfigManagerTest extends AppTestBase {

    @Test
    public void preloadStoresTheServedConfigAndItsPlaces() {
        loadAdConfig();
        assertTrue(MmkvHelper.getStringWithDefault("sp_key_ad_config", "").contains("10006splashTT"));

        // Dropping the singleton makes getInstance build a new manager, so the place can only come
        // from the stored config.
        AdConfigManager.sInstance = null;
        assertTrue("read back from the cache", AdConfigManager.getInstance().hasAdPlace("10006templateGWMK"));
    }

    @Test
    public void adsSwitchedOffOnTheServerTakeThePlacesAway() {
        loadAdConfig();
        AdRoutes.setAdsOff();
        loadAdConfig();
        AdConfigManager manager = AdConfigManager.getInstance();
        assertFalse(manager.hasAdPlace("10006splashTT"));
        assertFalse(manager.isAdOpen(0));
        assertFalse(manager.isAdOpen(1));
    }
}
