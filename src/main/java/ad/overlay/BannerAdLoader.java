/*
 * Loads a banner ad into a given container through AdTypeFactory. The container is made visible
 * when the ad renders and hidden when the ad is dismissed. After one dismissal the shown flag
 * makes every later show call on this instance do nothing.
 */
package ad.overlay;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.ads.AdTypeFactory;
import ad.core.AdListener;
import ad.core.AdViewConfig;

public class BannerAdLoader {

    public AdTypeFactory adLoader;
    /**
     * Becomes true only on dismissal. A load that errors, or that is never dismissed, leaves it
     * false, so show can load again.
     */
    public boolean shown = false;

    public void show(Activity activity, ViewGroup container, AdViewConfig config) {
        if (shown) return;
        if (activity == null || config == null) {
            return;
        }
        // The container is set as the parent before loading. A null container is still passed
        // through, and only the visibility changes check for null.
        config.setParentView(container);

        if (null == adLoader) {
            adLoader = new AdTypeFactory();
        }

        long currentTimeMillis = System.currentTimeMillis();

        adLoader.loadAd(activity, config, new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdRendered(View view) {
                if (null != container) {
                    container.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdDismiss() {
                shown = true;
                if (null != container) {
                    container.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Asks the factory to destroy its ad, but only if show has created a factory.
     */
    public void release() {
        if (adLoader != null) {
            adLoader.destroy();
        }
    }
}
