/*
 * Loads and shows a splash ad through the Baidu mobads SDK in the inherited container, and turns
 * SDK callbacks into BaseAd's notify* events. startAd checks its input, fills in default sizes,
 * builds request parameters and creates the SplashAd. In preloaded mode it only loads, and the ad
 * appears either as soon as it loads, if pendingShow is already set, or later through displayAd.
 * destroy releases the SDK object, so displayAd after destroy does nothing.
 */
package ad.splash.provider;

import android.app.Activity;

import ad.config.AdConfigManager;
import ad.core.BaseAd;
import base.log.Logger;
import app.common.util.DensityUtils;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.jalladex.adshell.http.AdBean;

/**
 * 百度
 */

public class BaiduSplashAd extends BaseAd {

    /**
     * Set by startAd and cleared by destroy; the load callback and displayAd both read it.
     */
    public SplashAd splashAd;

    public BaiduSplashAd(AdBean.AdSource adSource) {
        super(adSource);
    }

    @Override
    public void destroy() {
        if (splashAd != null) {
            // Setting the field to null after destroying makes a second destroy call do nothing.
            splashAd.destroy();
            splashAd = null;
        }
    }

    @Override
    public void startAd(final Activity activity, final boolean isPreloaded) {

        // Checked first, so no SDK object is created for a finishing activity or when there is
        // nowhere to draw.
        if (activity == null || activity.isFinishing() || container == null) {
            notifyError();
            return;
        }


        // Zero means unset; the defaults are written back into the inherited fields, so a later
        // startAd reuses them.
        if (width == 0) {
            width = 1080;
        }
        if (height == 0) {
            // The screen height goes through px2dp and is reduced by 100; for example, if px2dp
            // returns 800, the requested height is 700.
            height = DensityUtils.px2dp(activity, DensityUtils.getScreenHeight(activity)) - 100;
        }

        // The per-placement config sets use_dialog_frame; true becomes the string "true".
        boolean isShowTip = AdConfigManager.getInstance().shouldShowDownloadTip(sdkPlaceId);
        RequestParameters requestParameters = new RequestParameters.Builder().addExtra("timeout", "4200")
                .addExtra("displayDownloadInfo", "true")
                .addExtra("region_click", "false")
                .addExtra("display_region", "false")
                .addExtra("use_dialog_frame", String.valueOf(isShowTip))
                .setHeight(height)
                .setWidth(width)
                .build();

        if (sdkPlaceId == null) {
            notifyError();
            return;
        }

        // Both onAdDismissed and onLpClosed map to notifyDismissed.
        SplashInteractionListener splashInteractionListener = new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                Logger.log("BaiduSplash", "onADLoaded");

                notifyLoaded();

                // In preloaded mode the ad is shown here only if a show was already requested;
                // otherwise it waits for displayAd.
                if (isPreloaded && pendingShow && splashAd != null) {
                    splashAd.show(container);
                }
            }

            @Override
            public void onAdCacheSuccess() {
            }

            @Override
            public void onAdCacheFailed() {
            }

            @Override
            public void onAdDismissed() {
                Logger.log("BaiduSplash", "onAdDismissed");
                notifyDismissed();

            }

            @Override
            public void onAdPresent() {
                Logger.log("BaiduSplash", "onAdPresent");
                notifyShown();
            }

            @Override
            public void onAdFailed(String s) {
                Logger.log("BaiduSplash", "onAdFailed:" + s);
                notifyError();
            }

            @Override
            public void onAdClick() {
                Logger.log("BaiduSplash", "onAdClick");
                notifyClicked();
            }

            @Override
            public void onLpClosed() {
                Logger.log("BaiduSplash", "lp页面关闭");
                notifyDismissed();
            }
        };

        splashAd = new SplashAd(activity, sdkPlaceId, requestParameters, splashInteractionListener);

        // A preloaded request only loads; otherwise the SDK loads and shows straight into the
        // container.
        if (isPreloaded) {
            splashAd.load();
        }else {
            splashAd.loadAndShow(container);
        }

    }

    @Override
    public void displayAd(Activity activity) {
        if (splashAd!=null){
            splashAd.show(container);
        }
    }
}
