/*
 * Limits how often ads load for a place. Each entry point looks up the place's interval and
 * returns if the place is missing or the interval is not positive. It loads only when more than
 * that interval has passed since its own last stamp. showAfterInterval uses a per-instance time,
 * while the One and Two variants use static times shared by every instance in the process. All
 * three go through showAd, which creates the factory on first use.
 */
package ad.overlay;

import android.app.Activity;
import android.view.View;

import com.jalladex.adshell.http.AdBean;

import app.ads.AdTypeFactory;
import ad.config.AdConfigManager;
import ad.core.AdListener;
import ad.core.AdViewConfig;

public class IntervalAdLoader {

    public AdTypeFactory adLoader;
    /**
     * A per-instance stamp. showAd also rewrites it, so the One and Two entry points move it too.
     */
    public long lastShowTime = 0;

    /**
     * Static, so two loaders calling showAfterIntervalOne share one timer.
     */
    public static long lastShowTimeOne = 0;
    public static long lastShowTimeTwo = 0;

    public void showAfterInterval(Activity activity, AdViewConfig config) {
        if (activity == null || config == null) {
            return;
        }
        String placeId = config.getPlaceId();

        AdConfigManager mgr = AdConfigManager.getInstance();
        AdBean.AdPlace place = mgr.getAdPlace(placeId);
        if (place == null) {
            return;
        }
        // The interval is in seconds. A value of 60 needs more than 60000 ms since lastShowTime;
        // at exactly 60000 ms the method still returns.
        long intervalMillis = place.getIntervalTime() * 1000L;
        if (intervalMillis <= 0) {
            return;
        }

        long now = System.currentTimeMillis();
        if ((now - lastShowTime) <= intervalMillis) {
            return;
        }

        // Stamped before showAd, so the interval counts from the request, not from a successful
        // show.
        lastShowTime = now;
        showAd(activity, config);
    }

    public void showAfterIntervalOne(Activity activity, AdViewConfig config) {
        if (activity == null || config == null) {
            return;
        }
        String placeId = config.getPlaceId();

        AdConfigManager mgr = AdConfigManager.getInstance();
        AdBean.AdPlace place = mgr.getAdPlace(placeId);
        if (place == null) {
            return;
        }
        long intervalMillis = place.getIntervalTime() * 1000L;
        if (intervalMillis <= 0) {
            return;
        }

        long now = System.currentTimeMillis();
        if ((now - lastShowTimeOne) <= intervalMillis) {
            return;
        }

        lastShowTimeOne = now;
        showAd(activity, config);
    }

    /**
     * Like showAfterIntervalOne, but with the static lastShowTimeTwo, independent of the other
     * two timers.
     */
    public void showAfterIntervalTwo(Activity activity, AdViewConfig config) {
        if (activity == null || config == null) {
            return;
        }
        String placeId = config.getPlaceId();

        AdConfigManager mgr = AdConfigManager.getInstance();
        AdBean.AdPlace place = mgr.getAdPlace(placeId);
        if (place == null) {
            return;
        }
        long intervalMillis = place.getIntervalTime() * 1000L;
        if (intervalMillis <= 0) {
            return;
        }

        long now = System.currentTimeMillis();
        if ((now - lastShowTimeTwo) <= intervalMillis) {
            return;
        }

        lastShowTimeTwo = now;
        showAd(activity, config);
    }

    /**
     * All events are ignored. Each entry point stamps its time once the load is requested, so a
     * failed load also delays its next show.
     */
    public final void showAd(Activity activity, AdViewConfig config) {
        if (null == adLoader) {
            adLoader = new AdTypeFactory();
        }

        adLoader.loadAd(activity, config, new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdRendered(View view) {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdDismiss() {

            }

            @Override
            public void onError() {

            }
        });
        // Writes the instance stamp whichever entry point called. After showAfterIntervalOne or
        // Two, the per-instance showAfterInterval also waits a full interval.
        lastShowTime = System.currentTimeMillis();
    }

    public void destroy() {
        if (adLoader != null) {
            adLoader.destroy();
            // Cleared so that a later showAd builds a new factory.
            adLoader = null;
        }
    }
}
