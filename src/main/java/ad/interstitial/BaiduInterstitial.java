/*
 * Wraps the imported InterstitialAd for one ad source. startAd creates and loads it, and the
 * listener turns SDK callbacks into BaseAd notify events. displayAd can show an ad that is ready
 * later on. The show flag and the inherited pendingShow together decide whether a ready ad appears
 * at once.
 */
package ad.interstitial;

import android.app.Activity;

import com.baidu.mobads.sdk.api.InterstitialAd;
import com.baidu.mobads.sdk.api.InterstitialAdListener;
import com.jalladex.adshell.http.AdBean;

import ad.core.BaseAd;
import app.screen.DensityUtil;
import base.log.Logger;

/**
 * 百度插屏
 */
public class BaiduInterstitial extends BaseAd {

    public InterstitialAd ad;

    public BaiduInterstitial(AdBean.AdSource source) {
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
        // A missing or finishing activity reports an error.
        if (context == null || context.isFinishing()) {
            notifyError();
            return;
        }

        // A missing place id likewise reports an error.
        if (sdkPlaceId == null) {
            notifyError();
            return;
        }

        int width = DensityUtil.px2dp(context, DensityUtil.getScreenWidth(context));
        // The instance is kept in the field so that destroy and displayAd can reach it.
        ad = new InterstitialAd(context, sdkPlaceId);
        ad.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
                Logger.d("BaiduTable", "onAdReady");
                notifyLoaded();
                // When show is true the ad is shown only if pendingShow is set; when show is false
                // it is shown as soon as it is ready. For example, show=true with
                // pendingShow=false only notifies loaded and leaves showing to displayAd.
                if (show) {
                    if (pendingShow) {
                        if (ad != null && ad.isAdReady()) {
                            ad.showAd();
                        }
                    }
                } else {
                    if (ad != null && ad.isAdReady()) {
                        ad.showAd();
                    }
                }
            }

            @Override
            public void onAdPresent() {
                Logger.d("BaiduTable", "onAdPresent");
                notifyShown();
            }

            @Override
            public void onAdClick(InterstitialAd arg0) {
                Logger.d("BaiduTable", "onAdClick");
                notifyClicked();
            }

            @Override
            public void onAdDismissed() {
                Logger.d("BaiduTable", "onAdDismissed");
                notifyDismissed();
            }

            @Override
            public void onAdFailed(String arg0) {
                Logger.d("BaiduTable", "onAdFailed" + arg0);
                notifyError();

            }

        });

        // The listener is attached before loading begins, so early callbacks reach it.
        ad.loadAd();
        Logger.d("BaiduTable", "onLoadAd");

    }


    @Override
    public void displayAd(Activity activity) {
        // When nothing is loaded or the ad is not ready yet, nothing is shown and no error is
        // notified.
        if (ad != null && ad.isAdReady()) {
            ad.showAd(activity);
        }
    }
}
