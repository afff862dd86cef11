/*
 * Loads a splash ad through TTAdSdk and puts its view in the inherited container. startAd needs an
 * initialised SDK, a live activity, a container and a placement id; it fills in default sizes,
 * builds an AdSlot and calls loadSplashAd. The load callback stores the ad, attaches a listener
 * that maps click, show, skip and time-over to notify* events, and adds the view. In preloaded
 * mode the view is added only when pendingShow is set; otherwise displayAd adds it later.
 */
package ad.splash.provider;

import android.app.Activity;
import android.view.View;

import ad.config.AdConfigManager;
import ad.core.BaseAd;
import ad.log.AdLogger;
import app.common.util.DensityUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.jalladex.adshell.http.AdBean;

/**
 * 穿山甲开屏广告
 */
public class TtSplashAd extends BaseAd {

    /**
     * Stored on load, so displayAd can get its view again.
     */
    public TTSplashAd splashAd;

    public TtSplashAd(AdBean.AdSource adSource) {
        super(adSource);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void startAd(final Activity activity, final boolean isPreloaded) {
        // Checked before anything else; if SDK initialisation has not succeeded, no request is
        // made.
        if (!TTAdSdk.isInitSuccess()) {
            notifyError();
            return;
        }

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
            // The height defaults to the screen height minus 100dp in pixels; 2400 minus a
            // dp2px(100) of 300 gives 2100.
            height = (int) (DensityUtils.getScreenHeight(activity) - DensityUtils.dp2px(activity,100));
        }

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);

        boolean isShowDownloadTip = AdConfigManager.getInstance().shouldShowDownloadTip(sdkPlaceId);
        // The config flag becomes the slot's download type: 1 when the tip is wanted, 0 otherwise.
        int downloadType = isShowDownloadTip ? 1 : 0;

        // The load type follows isPreloaded: PRELOAD when true, LOAD when false.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sdkPlaceId)
                .setAdLoadType(isPreloaded ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setDownloadType(downloadType)
                .setExpressViewAcceptedSize(width, height)
                .build();

        AdLogger.log("TT SplashAd load : " + sdkPlaceId);
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdLogger.log("TT SplashAd onError code : " + code + " message: " + msg);
                notifyError();
            }

            // A timeout is reported as an error, the same way as onError.
            @Override
            public void onTimeout() {
                AdLogger.log("TT SplashAd onTimeout");
                notifyError();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                AdLogger.log("TT SplashAd onSplashAdLoad");
                if (ad == null) {
                    notifyError();
                    return;
                }
                // Loaded is reported before the view, container and activity are checked below.
                notifyLoaded();
                splashAd = ad;
                View view = ad.getSplashView();

                // The listener is set before the view is attached to the container.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int i) {
                        AdLogger.log("TT SplashAd onAdClicked");
                        notifyClicked();
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        AdLogger.log("TT SplashAd onAdShow");
                        notifyShown();
                    }

                    // Skipping the ad and running out of time are both reported as a dismissal.
                    @Override
                    public void onAdSkip() {
                        AdLogger.log("TT SplashAd onAdSkip");
                        notifyDismissed();
                    }

                    @Override
                    public void onAdTimeOver() {
                        AdLogger.log("TT SplashAd onAdTimeOver");
                        notifyDismissed();
                    }

                });
                // The activity is checked again here because it may have finished while the ad was
                // loading.
                if (view == null || container == null || activity == null || activity.isFinishing()) {
                    notifyError();
                    return;
                }

                // A preloaded ad is attached only when pendingShow is set; otherwise it is
                // attached at once.
                if (isPreloaded) {
                    if (pendingShow) {
                        container.removeAllViews();
                        container.addView(view);
                    }
                } else {
                    container.removeAllViews();
                    container.addView(view);
                }
            }
        }, 3500);
    }

    @Override
    public void displayAd(Activity activity) {
        // Returns silently when no ad has loaded, unlike a failed view check below, which reports
        // an error.
        if (splashAd == null) {
            return;
        }
        View view = splashAd.getSplashView();
        if (view != null && container != null && activity != null && !activity.isFinishing()) {
            container.removeAllViews();
            container.addView(view);
        } else {
            notifyError();
        }
    }
}
