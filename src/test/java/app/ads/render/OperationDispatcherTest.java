/*
 * Exercises the self-run ad path in two ways. The first test makes every network return no fill
 * and loads an interstitial place through the ad type factory. It then checks that a dialog shows,
 * that clicking its image dismisses it and starts the web activity with the creative's url, and
 * that no error callback fires. The second test parses a download creative with Gson and hands it
 * straight to the operation manager. It then checks that the download manager holds exactly one
 * request for that url.
 */
package app.ads.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorromex.weather.R;
import com.dorromex.weather.ui.WebActivity;
import com.google.gson.Gson;
import com.jalladex.adshell.http.AdBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ad.core.AdListener;
import ad.core.AdViewConfig;
import ad.core.operation.OperationAdManager;
import app.ads.AdTypeFactory;
import stub.ads.AdStubs;
import testsupport.AppTestBase;

/** Self-run ads: the interstitial after the networks' no-fill, a click that opens the page, a download. */
public class OperationDispatcherTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        loadAdConfig();
    }

    @Test
    public void operationInterstitialShowsTheCreativeAndAClickOpensItsPage() {
        // The wildcard gives no fill on every network id, so only the self-run creative can reach
        // onAdShow.
        AdStubs.noFill("*");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        new AdTypeFactory().loadAd(activity, new AdViewConfig.AdViewConfigBuilder().withPlaceId("10006table42").build(),
                new AdListener() {
                    public void onAdLoaded() { events.add("loaded"); }
                    public void onAdShow() { events.add("show"); }
                    public void onAdClicked() { events.add("click"); }
                    public void onAdDismiss() { events.add("dismiss"); }
                    public void onError() { events.add("error"); }
                    public void onAdRendered(View adView) { }
                });
        waitFor(() -> events.contains("show"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The click goes to the creative image inside the dialog; the test expects it both to
        // dismiss the dialog and to open the page.
        dialog.findViewById(R.id.img_table_ad).performClick();
        waitFor(() -> events.contains("dismiss"));
        assertFalse(dialog.isShowing());
        // A one-element array lets the lambda keep the intent it polls, because locals captured by
        // a lambda must be effectively final.
        Intent[] page = new Intent[1];
        // Repeats until an activity start is recorded, storing that same intent in the array on
        // the successful pass.
        waitFor(() -> (page[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(WebActivity.class.getName(), page[0].getComponent().getClassName());
        assertEquals("https://www.example.com/weather", page[0].getStringExtra("url"));
        assertFalse(events.contains("error"));
    }

    @Test
    public void aDownloadCreativeIsHandedToTheDownloadManager() {
        AdBean.OperationData data = new Gson().fromJson(
                "{\"type\":\"download\",\"url\":\"https://www.example.com/app.apk\"}", AdBean.OperationData.class);
        OperationAdManager.getInstance().reportOperationAd(data);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        // Request ids are not fixed, so this scans ids 0 to 99 for the first stored request; the
        // count check above ensures there is exactly one to find.
        long id = 0;
        while (id < 100 && shadowOf(manager).getRequest(id) == null) id++;
        assertEquals("https://www.example.com/app.apk", shadowOf(shadowOf(manager).getRequest(id)).getUri().toString());
    }
}
