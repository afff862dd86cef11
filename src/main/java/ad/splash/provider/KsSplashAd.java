/*
 * Requests a splash ad from the KsAdSDK load manager and attaches its view to the inherited
 * container, reporting progress through BaseAd's notify* methods. startAd checks the activity,
 * container and placement id, fills in default sizes, parses the placement id as a long and starts
 * the load. The load callback stores the ad in splashAd. It then shows the ad at once, unless the
 * request was preloaded without pendingShow, in which case the ad waits for displayAd.
 * showSplashView builds the SDK view with an interaction listener and swaps it into the container;
 * both the load callback and displayAd use it.
 */
package ad.splash.provider;

import android.app.Activity;
import android.view.View;

import ad.core.BaseAd;
import ad.log.AdLogger;
import androidx.annotation.Nullable;
import app.common.util.DensityUtils;
import com.jalladex.adshell.http.AdBean;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

public class KsSplashAd extends BaseAd {

    /**
     * Assigned only after a successful load; destroy only drops the reference.
     */
    public KsSplashScreenAd splashAd;

    public KsSplashAd(AdBean.AdSource adSource) {
        super(adSource);
    }

    @Override
    public void destroy() {
        splashAd = null;
    }

    @Override
    public void startAd(final Activity activity, final boolean isPreloaded) {
        if (activity == null || activity.isFinishing()) {
            notifyError();
            return;
        }
        if (container == null) {
            notifyError();
            return;
        }
        if (sdkPlaceId == null) {
            notifyError();
            return;
        }

        if (width == 0) {
            width = 1080;
        }
        if (height == 0) {
            // The height is the screen height minus 100dp in pixels; on a 2400px screen where
            // dp2px(100) returns 300, it becomes 2100.
            height = (int) (DensityUtils.getScreenHeight(activity) - DensityUtils.dp2px(activity,100));
        }

        // The SDK takes a numeric position id. A non-numeric sdkPlaceId is reported as an error,
        // and nothing is loaded.
        long posId=0L;
        try {
            posId=Long.parseLong(sdkPlaceId);
        } catch (Exception e) {
            e.printStackTrace();
            notifyError();
            return;
        }

        KsScene scene = new KsScene.Builder(posId)
                .width(width)
                .height(height)
                .build();
        // If the load manager is null, an error is reported and no request is made.
        KsLoadManager loadManager = KsAdSDK.getLoadManager();

        if (loadManager == null) {
            notifyError();
        } else {

            loadManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {
                    AdLogger.log("KS Splash error " + code + " msg " + msg);
                    notifyError();
                }

                @Override
                public void onRequestResult(int adNumber) {

                }

                @Override
                public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
                    // A null ad in the load callback counts as a failure.
                    if (ad != null) {
                        AdLogger.log("KS Splash Loaded");
                        notifyLoaded();
                        // Stored before showing, so displayAd can reuse the same ad later.
                        splashAd = ad;
                        // A preloaded load shows now only when pendingShow is set; a load that is
                        // not preloaded always shows right away.
                        if (isPreloaded) {
                            if (pendingShow) {
                                showSplashView(activity,ad,isPreloaded);
                            }
                        } else {
                            showSplashView(activity,ad, isPreloaded);
                        }
                    } else {
                        notifyError();
                    }
                }
            });
        }

    }

    public final void showSplashView(Activity activity,KsSplashScreenAd ad, boolean isPreloaded) {
        // displayAd reaches here with a null ad when no load has succeeded, and that reports an
        // error.
        if (activity == null || ad == null) {
            notifyError();
            return;
        }
        View view = ad.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShowError(int code, String msg) {
                notifyError();
            }

            @Override
            public void onAdClicked() {
                notifyClicked();
            }

            // Skipping the ad and reaching its end are both reported as a dismissal.
            @Override
            public void onSkippedAd() {
                notifyDismissed();
            }

            @Override
            public void onAdShowEnd() {
                notifyDismissed();
            }

            @Override
            public void onAdShowStart() {
                notifyShown();
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        });

        // Old views are removed so only this ad's view is in the container; with no container, the
        // view is built but never attached.
        if (container!=null){
            container.removeAllViews();
            container.addView(view);
        }
    }

    @Override
    public void displayAd(Activity activity) {
        // Passes true for isPreloaded, but showSplashView does not read that flag.
        showSplashView(activity,splashAd,true);
    }
}
