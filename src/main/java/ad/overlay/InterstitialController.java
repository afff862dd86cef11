/*
 * Loads a dismissible ad through AdTypeFactory, at most until its first dismissal. After that,
 * show returns at once for this instance.
 */
package ad.overlay;

import android.app.Activity;
import android.view.View;

import app.ads.AdTypeFactory;
import ad.core.AdListener;
import ad.core.AdViewConfig;

public class InterstitialController {

    public boolean shown = false;
    public AdTypeFactory adController;

    public void show(Activity activity, AdViewConfig config) {
        if (shown) {
            return;
        }
        if (activity == null || config == null) {
            return;
        }

        if (null == adController) {
            adController = new AdTypeFactory();
        }

        // Marks the caller's config as dismissible before the factory receives it.
        config.setDismissible(true);
        adController.loadAd(activity, config, new AdListener() {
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
                // Only dismissal sets the flag, so an error or an ad that is never dismissed lets
                // the next show try again.
                shown = true;
            }

            @Override
            public void onError() {

            }
        });
    }
}
