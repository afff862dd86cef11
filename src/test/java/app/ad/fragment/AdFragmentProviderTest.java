package app.ad.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dorromex.weather.WeatherApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ad.config.AdConfigManager;
import adsdk.AdManager;
import stub.server.AdRoutes;
import testsupport.AppTestBase;
import app.storage.MmkvHelper;

/** The short-video tab: the Kuaishou content page of the content-video place. */
public class AdFragmentProviderTest extends AppTestBase {

    private void fetch() {
        AdConfigManager.sInstance = null;
        MmkvHelper.remove2("sp_key_ad_config");
        AdManager.getInstance().preload();
        waitFor(() -> MmkvHelper.getString("sp_key_ad_config") != null);
    }

    @Test
    public void theContentVideoPlaceGivesTheKuaishouPageUntilItIsRemoved() {
        AdRoutes.reset();
        ((WeatherApp) RuntimeEnvironment.getApplication()).initAdSdk();
        fetch();
        assertNotNull(new AdFragmentProvider().createVideoFragment("10006contentvideoSUDL"));
        AdRoutes.removePlace("10006contentvideoSUDL");
        fetch();
        assertNull(new AdFragmentProvider().createVideoFragment("10006contentvideoSUDL"));
    }
}
