/*
 * Each test loads the served ad config, sometimes after changing the served places first. It then
 * asks AdTypeFactory to load a place into a FrameLayout of a Robolectric activity and records
 * every AdListener callback as a word in the events list. Assertions check the order of those
 * words, the view placed first in the container, and what the app-level listener and the recorded
 * analytics events saw. tearDown clears the app-level listener on the AdManager singleton, so no
 * listener carries over into later tests.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.dorromex.ad.core.floatad.view.BaiduFloatAdView;
import com.dorromex.ad.core.textad.looperview.TextAdView;
import com.google.gson.Gson;
import com.lanberia.library_uc.uc.bean.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ad.core.AdListener;
import ad.core.AdViewConfig;
import adsdk.AdManager;
import app.ads.AdTypeFactory;
import app.user.UserManager;
import stub.ads.AdStubs;
import stub.ads.StubAdView;
import stub.sdk.SdkStubs;
import stub.server.AdRoutes;
import testsupport.AppTestBase;

/** Showing the ad of a place: the served config, the network waterfall on the SDK stand-ins. */
public class AdInstanceTest extends AppTestBase {

    /**
     * Filled in callback order by the listener passed in show. JUnit creates a fresh test object
     * per method, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        AdManager.getInstance().setAdListener(null);
    }

    /**
     * Builds a config from the container and the place id and starts the load. The callbacks only
     * append words to events, so tests wait on that list or compare against it.
     */
    private AdTypeFactory show(String placeId) {
        AdTypeFactory ads = new AdTypeFactory();
        ads.loadAd(activity, new AdViewConfig.AdViewConfigBuilder().withContainer(container).withPlaceId(placeId).build(),
                new AdListener() {
                    public void onAdLoaded() { events.add("loaded"); }
                    public void onAdShow() { events.add("show"); }
                    public void onAdClicked() { events.add("click"); }
                    public void onAdDismiss() { events.add("dismiss"); }
                    public void onError() { events.add("error"); }
                    public void onAdRendered(View adView) { events.add("rendered"); }
                });
        return ads;
    }

    /**
     * Reads the body text of the container's first child, which is expected to be a StubAdView;
     * any other view there fails the cast.
     */
    private String shownLabel() {
        return ((StubAdView) container.getChildAt(0)).body.getText().toString();
    }

    @Test
    public void noFillFallsThroughToTheNextNetwork() {
        loadAdConfig();
        AdStubs.noFill("887000001");
        show("10006splashTT");
        waitFor(() -> events.contains("show"));
        // The label doubles as the failure message, so a mismatch prints what was actually
        // rendered.
        assertTrue(shownLabel(), shownLabel().contains("广点通开屏 4000000001"));
        assertFalse(events.contains("error"));
    }

    @Test
    public void aRemovedPlaceOrAVipUserGetsAnErrorAtOnce() {
        // With the place removed from the served config, the error arrives before any looper run,
        // so events can be compared right after show.
        AdRoutes.removePlace("10006splashTT");
        loadAdConfig();
        show("10006splashTT");
        assertEquals(List.of("error"), events);

        // A VIP user gets an error for another place as well. The looper is idled before the
        // check, so an error posted to the main thread is still counted.
        UserManager.getInstance().saveUserInfo(new Gson().fromJson("{\"isVip\":1}", UserBean.class));
        show("10006table42");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error", "error"), events);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void baiduTextAndFloatPlacesShowTheirViews() {
        // Adds one text place and one float place to the served config before it is loaded, each
        // with a single source. sdkPlaceId ends in the length of the type name: 4 for text, 5 for
        // float.
        for (String type : new String[]{"text", "float"}) {
            Map<String, Object> source = new LinkedHashMap<>();
            source.put("adSource", "baidu");
            source.put("sdkPlaceId", "70000" + type.length());
            Map<String, Object> place = new LinkedHashMap<>();
            place.put("placeId", "test_" + type);
            place.put("type", type);
            place.put("adList", List.of(source));
            ((List<Object>) AdRoutes.config.get("adPlaces")).add(place);
        }
        loadAdConfig();
        show("test_text");
        waitFor(() -> events.contains("rendered"));
        assertTrue(container.getChildAt(0) instanceof TextAdView);
        show("test_float");
        waitFor(() -> container.getChildAt(0) instanceof BaiduFloatAdView);
        // Both places report loaded, show and rendered in that order, one complete run after the
        // other.
        assertEquals(List.of("loaded", "show", "rendered", "loaded", "show", "rendered"), events);
    }

    @Test
    public void theAppListenerAndTheTrackersHearTheShow() {
        List<String> heard = new ArrayList<>();
        // The app-level listener is given the place id of each ad that is shown.
        AdManager.getInstance().setAdListener(new app.core.ad.listener.AdListener() {
            @Override
            public void onAdShow(String placeId) {
                heard.add(placeId);
            }
        });
        loadAdConfig();
        show("10006splashTT");
        waitFor(() -> events.contains("show"));
        assertEquals(List.of("10006splashTT"), heard);
        // The recorded analytics events are also the failure message, and they must include the
        // event name built from the place id.
        assertTrue(SdkStubs.umengEvents.toString(), SdkStubs.umengEvents.contains("ad_show_10006splashTT"));
    }
}
