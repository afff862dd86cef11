package ad.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dorromex.weather.WeatherApp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ad.core.operation.OperationAdManager;
import adsdk.AdManager;
import app.storage.MmkvHelper;
import stub.server.AdRoutes;
import testsupport.AppTestBase;

/** The ad config from the server, its cache, and the SDK start-up with the app's ids. */
public class AdConfigManagerTest extends AppTestBase {

    @Before
    public void setUp() {
        AdRoutes.reset();
        AdConfigManager.sInstance = null;
    }

    private AdConfigManager fetch() {
        MmkvHelper.remove2("sp_key_ad_config");
        AdManager.getInstance().preload();
        waitFor(() -> MmkvHelper.getString("sp_key_ad_config") != null);
        return AdConfigManager.getInstance();
    }

    @Test
    public void preloadStoresTheServedConfigAndItsPlaces() {
        AdConfigManager manager = fetch();
        assertTrue(MmkvHelper.getStringWithDefault("sp_key_ad_config", "").contains("10006splashTT"));
        assertEquals("table", manager.getAdPlace("10006table42").getType());
        assertEquals(3, manager.getAdPlace("10006table42").getAdList().size());
        assertTrue(manager.isAdOpen(0));
        assertTrue(manager.isAdOpen(3));

        AdConfigManager.sInstance = null;
        assertTrue("read back from the cache", AdConfigManager.getInstance().hasAdPlace("10006templateGWMK"));
    }

    @Test
    public void adsSwitchedOffOnTheServerTakeThePlacesAway() {
        fetch();
        AdRoutes.setAdsOff();
        AdConfigManager manager = fetch();
        assertFalse(manager.hasAdPlace("10006splashTT"));
        assertFalse(manager.isAdOpen(0));
        assertFalse(manager.isAdOpen(1));
    }

    @Test
    public void initAdSdkStartsTheNetworksWithTheAppsIds() {
        ((WeatherApp) RuntimeEnvironment.getApplication()).initAdSdk();
        waitFor(TTAdSdk::isInitSuccess);
        AdConfigManager manager = AdConfigManager.getInstance();
        assertEquals("YOUR_TERTIARY_APP_ID", manager.getTtAppId());
        assertTrue(manager.isSettingsEnabled());
        assertNotNull(OperationAdManager.getInstance().mProvider);
    }
}
