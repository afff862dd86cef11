/*
 * Waits a configured delay, then loads an ad whose events go to a DelayedAdCallback that points
 * back at this object. The delay and show times come from the ad place looked up by the config's
 * placeId. The callback fills in the cached animation fields on this object.
 */
package ad.overlay;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.jalladex.adshell.http.AdBean;

import app.ads.AdTypeFactory;
import ad.config.AdConfigManager;
import ad.core.AdViewConfig;

public class DelayedAdShower {

    public long delaySeconds = 0L;
    public long showSeconds = 0L;

    public AdTypeFactory adLoader;

    public TranslateAnimation bounceAnimation;
    public TranslateAnimation slideOutAnimation;

    public void show(Activity activity, AdViewConfig config, ViewGroup container, View view) {
        if (activity == null || config == null) {
            return;
        }

        String placeId = config.getPlaceId();

        AdConfigManager mgr = AdConfigManager.getInstance();
        AdBean.AdPlace place = mgr.getAdPlace(placeId);
        if (place != null) {
            // If no place is found, both times keep their previous values. These start at 0, which
            // gives an immediate load and the callback's 10 s default.
            delaySeconds = place.getDelayShowTime();
            showSeconds = place.getShowTime();
        }

        if (null == adLoader) {
            adLoader = new AdTypeFactory();
        }

        // A Handler built with no Looper binds to the calling thread, so show must run on a thread
        // with a Looper. A delay of 3 starts the load after 3000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAndShow(activity, config, container, view);
            }
        }, delaySeconds * 1000L);
    }

    /**
     * Relies on show having created adLoader first.
     */
    public final void loadAndShow(Activity activity, AdViewConfig config, ViewGroup container, View view) {
        if (null == activity || null == config) {
            return;
        }

        adLoader.loadAd(activity, config, new DelayedAdCallback(this, container, view));
    }
}
