/*
 * Fetches a splash ad with the SDK's SplashAD class and shows it in the inherited container,
 * mapping SDK callbacks to BaseAd's notify* events. startAd checks the activity and container,
 * creates the SplashAD with its listener and, if config allows, registers a download confirmation
 * listener. It then either only fetches (preloaded) or fetches and shows. A preloaded ad appears
 * as soon as it loads if pendingShow is set; otherwise it appears when displayAd calls showAd.
 */
package ad.splash.provider;

import android.app.Activity;

import ad.config.AdConfigManager;
import ad.core.BaseAd;
import ad.log.AdLogger;
import app.ads.download.DownloadConfirmHelper;
import com.jalladex.adshell.http.AdBean;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通
 */

public class TencentSplashAd extends BaseAd {

    public SplashAD splashAd;

    public TencentSplashAd(AdBean.AdSource adSource) {
        super(adSource);
    }

    @Override
    public void startAd(Activity activity, boolean isPreloaded) {
        // A missing activity or container reports an error.
        if (activity == null || activity.isFinishing()) {
            notifyError();
            return;
        }
        if (container == null) {
            notifyError();
            return;
        }

        // The listener reads splashAd; callbacks follow the fetch started below, and by then this
        // statement has assigned the field.
        splashAd = new SplashAD(activity, sdkPlaceId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                AdLogger.log("TX SplashAd onADDismissed");
                notifyDismissed();
            }

            @Override
            public void onNoAD(AdError error) {
                // The message is logged only when the SDK supplies an error object; notifyError is
                // called either way.
                if (error != null) {
                    AdLogger.log("TX SplashAd onNoAD : " + error.getErrorMsg());
                }

                notifyError();
            }

            @Override
            public void onADPresent() {
                AdLogger.log("TX SplashAd onADPresent");
                notifyShown();
            }

            @Override
            public void onADClicked() {
                AdLogger.log("TX SplashAd onADClicked");
                notifyClicked();
            }

            // Ticks and exposure are only logged and raise no BaseAd event.
            @Override
            public void onADTick(long l) {
                AdLogger.log("TX SplashAd onADTick");
            }

            @Override
            public void onADExposure() {
                AdLogger.log("TX SplashAd onADExposure");
            }

            @Override
            public void onADLoaded(long l) {
                AdLogger.log("TX SplashAd onADLoaded");
                notifyLoaded();

                // A preloaded ad is shown here only if a show was already requested; otherwise it
                // waits for displayAd.
                if (isPreloaded && pendingShow && splashAd != null) {
                    splashAd.showAd(container);
                }
            }
        });

        // DownloadConfirmHelper is registered only when config enables the download tip for this
        // placement.
        if (AdConfigManager.getInstance().shouldShowDownloadTip(sdkPlaceId)) {
            splashAd.setDownloadConfirmListener(DownloadConfirmHelper.INSTANCE);
        }

        if (isPreloaded) {
            splashAd.fetchAdOnly();
        } else {
            splashAd.fetchAndShowIn(container);
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public void displayAd(Activity activity) {
        if (splashAd!=null){
            splashAd.showAd(container);
        }
    }
}
