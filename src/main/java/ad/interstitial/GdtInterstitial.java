/*
 * Drives a UnifiedInterstitialAD for one ad source. startAd builds the listener, creates the ad
 * with it and loads it, and onADReceive either shows the ad right away or leaves it for displayAd.
 * Shown is notified directly after show() rather than from the SDK's exposure callback. The
 * remaining SDK callbacks are left empty.
 */
package ad.interstitial;

import android.app.Activity;

import com.jalladex.adshell.http.AdBean;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import ad.config.AdConfigManager;
import ad.core.BaseAd;
import app.ads.download.DownloadConfirmHelper;
import app.screen.DensityUtil;

/**
 * 广点通插屏
 */
public class GdtInterstitial extends BaseAd {

    public UnifiedInterstitialAD ad;

    public GdtInterstitial(AdBean.AdSource source) {
        super(source);
    }

    @Override
    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
    }

    @Override
    public void startAd(Activity context, final boolean show) {
        // A missing or finishing activity fails before any SDK object is created.
        if (context == null || context.isFinishing()) {
            notifyError();
            return;
        }

        int width = DensityUtil.px2dp(context, DensityUtil.getScreenWidth(context));
        // The callbacks read the field ad, which is assigned before loadAD runs, so it is already
        // set when onADReceive fires.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            public void onADReceive() {
                notifyLoaded();
                if (ad != null) {
                    // When show is true the ad appears only if pendingShow is set; when show is
                    // false it appears as soon as it is received.
                    if (show) {
                        if (pendingShow) {
                            ad.show();
                            notifyShown();
                        }
                    } else {
                        ad.show();
                        notifyShown();
                    }
                }
            }

            public void onNoAD(AdError adError) {
                notifyError();
            }

            public void onADClicked() {
                notifyClicked();
            }

            public void onADClosed() {
                notifyDismissed();
            }

            public void onADExposure() {
            }

            public void onADOpened() {
            }

            public void onADLeftApplication() {
            }

            public void onVideoCached() {
            }

            public void onRenderSuccess() {
            }

            public void onRenderFail() {

            }
        };
        ad = new UnifiedInterstitialAD(context, sdkPlaceId, listener);
        //判断是否显示下载确认弹窗
        if (AdConfigManager.getInstance().shouldShowDownloadTip(sdkPlaceId)) {
            ad.setDownloadConfirmListener(DownloadConfirmHelper.INSTANCE);
        }
        ad.loadAD();
    }

    @Override
    public void displayAd(Activity activity) {
        // The ad is shown without checking whether it is ready, and shown is reported at once.
        if (ad != null) {
            ad.show();
            notifyShown();
        }
    }
}
