package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dorromex.weather.WeatherApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import ad.config.AdConfigManager;
import adsdk.AdManager;
import app.storage.MmkvHelper;
import app.user.UserManager;
import app.weather.main.module.city.data.model.CityInfo;
import stub.ads.AdStubs;
import stub.ads.StubAdView;
import stub.sdk.SdkStubs;
import stub.server.AdRoutes;
import stub.server.StubServer;
import stub.server.UserRoutes;

/** Robolectric tests of the app: WeatherApp from the manifest, the stub server on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** ARouter keeps the context of the first test's application; point it at this test's. */
    @Before
    public void pointRouterAtThisApp() throws Exception {
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"),
                "mContext", RuntimeEnvironment.getApplication());
    }

    /** UserManager caches the signed-in user in memory; each test starts signed out. */
    @Before
    public void forgetSignedInUser() {
        UserManager.instance = null;
    }

    /** The stub server and the SDK stand-ins start each test with their defaults. */
    @Before
    public void resetStandIns() {
        AdRoutes.reset();
        UserRoutes.reset();
        AdStubs.reset();
        SdkStubs.reset();
    }

    /** Runs the main looper until the condition holds; answers from the server arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the ad SDK and loads the ad config the stub server serves now, as the app does at start. */
    public static void loadAdConfig() {
        AdConfigManager.sInstance = null;
        MmkvHelper.remove("sp_key_ad_config");
        ((WeatherApp) RuntimeEnvironment.getApplication()).initAdSdk();
        AdManager.getInstance().preload();
        waitFor(() -> MmkvHelper.getString("sp_key_ad_config") != null);
    }

    /** The screen the app started last. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The ad stand-in's view inside view (a dialog's window, a slot), or null. */
    public static StubAdView stubAd(View view) {
        if (view instanceof StubAdView) return (StubAdView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                StubAdView found = stubAd(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public static CityInfo city(String province, String name, String district, double lat, double lng, int locationType) {
        CityInfo city = new CityInfo();
        city.setProvince(province);
        city.setCity(name);
        city.setDistrict(district);
        city.setLatitude(lat);
        city.setLongitude(lng);
        city.setLocationType(locationType);
        return city;
    }
}
