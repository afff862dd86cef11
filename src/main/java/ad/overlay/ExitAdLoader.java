/*
 * Loads an ad through AdTypeFactory and ignores every event except dismissal. Dismissal sets
 * shown, after which show calls on this instance do nothing. Calls made before a dismissal each
 * start a new load with the same factory.
 */
package ad.overlay;

import android.app.Activity;
import android.view.View;

import app.ads.AdTypeFactory;
import ad.core.AdListener;
import ad.core.AdViewConfig;

public class ExitAdLoader {

    public AdTypeFactory adLoader;
    public boolean shown = false;

    public void show(Activity activity, AdViewConfig config) {
        if (shown) return;
        if (activity == null || config == null) {
            return;
        }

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
                shown = true;
            }

            @Override
            public void onError() {

            }
        });
    }

}
