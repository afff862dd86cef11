/*
 * Drives one reward video request through the requester and records each listener callback as a
 * word in a list, so the test can assert the exact sequence. The setup adds a reward place with
 * two sources to the served ad config and loads it. The test empties the priority-1 source and
 * waits for the ad to show. It then runs the main looper past the video length, closes the ad
 * view, and expects loaded, shown and rewarded, in that order and nothing else.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ad.core.AdViewConfig;
import ad.core.VideoAdListener;
import stub.ads.AdStubs;
import stub.server.AdRoutes;
import testsupport.AppTestBase;

/** The reward video: the first network that fills plays; watched to the end it closes rewarded. */
public class VideoAdRequesterTest extends AppTestBase {

    /**
     * Callback names in arrival order; the final assertEquals compares the whole list, so any
     * extra callback such as error, skipped or closed fails the test.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Builds one entry of a place's adList with the keys adSource, priority and sdkPlaceId;
     * LinkedHashMap keeps the keys in insertion order.
     */
    private static Map<String, Object> source(String network, int priority, String sdkPlaceId) {
        Map<String, Object> source = new LinkedHashMap<>();
        source.put("adSource", network);
        source.put("priority", priority);
        source.put("sdkPlaceId", sdkPlaceId);
        return source;
    }

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("placeId", "10006rewardTEST");
        reward.put("type", "reward");
        // Two sources with priorities 1 and 2; the test gives no fill on the priority-1 id, so
        // only the other can supply the video.
        reward.put("adList", Arrays.asList(source("ks", 1, "5000000009"), source("csj", 2, "887000009")));
        ((List<Object>) AdRoutes.config.get("adPlaces")).add(reward);
        loadAdConfig();
    }

    @Test
    public void aWatchedVideoFromTheNextNetworkClosesRewarded() {
        AdStubs.noFill("5000000009");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new VideoAdRequester().showVideoAd(activity,
                new AdViewConfig.AdViewConfigBuilder().withPlaceId("10006rewardTEST").build(), new VideoAdListener() {
                    public void onVideoSkipped() { events.add("skipped"); }
                    public void onAdLoaded() { events.add("loaded"); }
                    public void onAdSkipped() { events.add("adSkipped"); }
                    public void onAdShown() { events.add("shown"); }
                    public void onAdClicked() { events.add("click"); }
                    public void onAdClosed() { events.add("closed"); }
                    public void onRewardedAdClosed() { events.add("rewarded"); }
                    public void onVideoError() { events.add("error"); }
                });
        waitFor(() -> events.contains("shown"));
        // Advances the main-looper clock by the stub video length, so playback has run its full
        // length before the close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdStubs.VIDEO_MS));
        // Closes through the latest dialog's decor view; after a full-length play the expected
        // callback is rewarded, not a skip or a plain close.
        stubAd(ShadowDialog.getLatestDialog().getWindow().getDecorView()).close();
        assertEquals(List.of("loaded", "shown", "rewarded"), events);
    }
}
