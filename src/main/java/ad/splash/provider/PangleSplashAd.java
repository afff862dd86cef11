/*
 * Loads a splash ad through the GMSplashAd mediation API and shows it in the inherited container.
 * startAd creates the GMSplashAd and attaches a listener that maps show, click, skip and dismiss
 * events to BaseAd's notify* methods. It then sizes the slot and loads it, passing a network
 * request built from config when one is available. On a successful load the ad is shown at once,
 * unless the request was preloaded without pendingShow; in that case displayAd shows it later.
 */
package ad.splash.provider;

import android.app.Activity;
import android.text.TextUtils;

import ad.config.AdConfigManager;
import ad.core.BaseAd;
import androidx.annotation.NonNull;
import base.log.Logger;
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.jalladex.adshell.http.AdBean;

/**
 *    聚合
 */
public class PangleSplashAd extends BaseAd {
    public static final String TAG = "c";

    public GMSplashAd splashAd;

    public PangleSplashAd(AdBean.AdSource AdSource) {
        super(AdSource);
    }

    @Override
    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public void startAd(final Activity activity, final boolean isPreloaded) {
        if (activity == null || activity.isFinishing()) {
            notifyError();
            return;
        }

        // A missing container or placement id reports an error.
        if (container == null || sdkPlaceId == null) {
            notifyError();
            return;
        }

        // A new GMSplashAd is created on each call, and its listener is set before loadAd, so it
        // is in place when showAd runs.
        splashAd = new GMSplashAd(activity, sdkPlaceId);

        splashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                notifyClicked();
            }

            @Override
            public void onAdShow() {
                notifyShown();
            }

            @Override
            public void onAdShowFail(AdError adError) {
                notifyError();
            }

            @Override
            public void onAdSkip() {
                notifyDismissed();
            }

            @Override
            public void onAdDismiss() {
                notifyDismissed();
            }
        });

        // Unset sizes default to 1080 by 1920 and are written back into the inherited fields.
        if (width == 0) {
            width = 1080;
        }
        if (height == 0) {
            height = 1920;
        }
        GMAdSlotSplash slotSplash = new GMAdSlotSplash.Builder()
                .setImageAdSize(width, height)
                .build();

        String csjAppId = AdConfigManager.getInstance().getSettingsFifth();
        PangleNetworkRequestInfo csjRequestInfo = null;

        // The request info is built only when getSettingsFifth returns a value and csjPlaceId is
        // not empty; otherwise null is passed to loadAd.
        if (csjAppId != null && !TextUtils.isEmpty(csjPlaceId)){
            Logger.debug(TAG, "csjDefaultPlaceId:" + csjPlaceId);
            csjRequestInfo = new PangleNetworkRequestInfo(csjAppId, csjPlaceId);
        }

        splashAd.loadAd(slotSplash, csjRequestInfo, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                notifyLoaded();

                // A preloaded load shows only if pendingShow is set; a normal load shows at once.
                if (isPreloaded) {
                    if (pendingShow && splashAd != null) {
                        splashAd.showAd(container);
                    }
                } else if (splashAd != null) {
                    splashAd.showAd(container);
                }
            }

            @Override
            public void onSplashAdLoadFail(@NonNull AdError adError) {
                notifyError();
            }

            @Override
            public void onAdLoadTimeout() {
                notifyDismissed();
            }
        });
    }

    @Override
    public void displayAd(Activity activity) {
        // Shows the loaded ad; does nothing if startAd never created one.
        if (splashAd!=null){
            splashAd.showAd(container);
        }
    }

}
