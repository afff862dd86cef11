/*
 * Loads an interstitial through the mediation SDK for one ad source and shows it on the given
 * activity. startAd first requires the mediation config to be loaded and a live activity. It then
 * requests an image slot sized from the screen width. The interaction listener is attached only
 * after the load succeeds. Showing happens at once or through displayAd; both paths retry once
 * after one second if the ad is not ready, and report an error if it still is not.
 */
package ad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.jalladex.adshell.http.AdBean;

import ad.core.BaseAd;
import app.screen.DensityUtil;

/**
 * Gromore插屏
 */
public class GromoreInterstitial extends BaseAd {

    public GMInterstitialAd ad;


    public GromoreInterstitial(AdBean.AdSource source) {
        super(source);
    }

    @Override
    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
    }

    @Override
    public void startAd(final Activity context, final boolean show) {
        // Without a loaded mediation config no load is attempted and an error is reported.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            notifyError();
            return;
        }
        if (context == null || context.isFinishing()) {
            notifyError();
            return;
        }

        // The width is in dp. For example, if px2dp yields 360, the slot requests a square image
        // of 320 by 320.
        int width = DensityUtil.px2dp(context, DensityUtil.getScreenWidth(context));

        //加载插屏广告
        ad = new GMInterstitialAd(context, sdkPlaceId);


        GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                .setImageAdSize(width - 40, width - 40)
                .build();
        ad.loadAd(adSlot, new GMInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                // Interaction callbacks are wired only once the load succeeds; they map show,
                // click, close and show failure to notify events and ignore open and
                // leave-application.
                ad.setAdInterstitialListener(new GMInterstitialAdListener() {

                    @Override
                    public void onInterstitialAdClick() {
                        notifyClicked();
                    }

                    @Override
                    public void onInterstitialClosed() {
                        notifyDismissed();
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onInterstitialShow() {
                        notifyShown();
                    }

                    @Override
                    public void onInterstitialShowFail(AdError adError) {
                        notifyError();
                    }
                });
                notifyLoaded();
                // When show is true the ad is shown only if pendingShow is set; when show is false
                // it is shown right after loading.
                if (show) {
                    if (pendingShow) {
                        if (ad.isReady()) {
                            ad.showAd(context);
                        } else {
                            // If the ad is not ready, there is one retry on the main thread after
                            // 1000 ms. If it is still not ready then, an error is reported instead
                            // of waiting longer.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ad.isReady()) {
                                        ad.showAd(context);
                                    } else {
                                        notifyError();
                                    }
                                }
                            }, 1000);
                        }
                    }
                } else {
                    if (ad.isReady()) {
                        ad.showAd(context);
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ad.isReady()) {
                                    ad.showAd(context);
                                } else {
                                    notifyError();
                                }
                            }
                        }, 1000);
                    }
                }
            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                // A failed load is reported as an error, and the interaction listener is never
                // attached.
                notifyError();
            }
        });
    }

    @Override
    public void displayAd(final Activity activity) {
        // With no ad created, this does nothing and notifies nothing.
        if (ad != null) {
            if (ad.isReady()) {
                ad.showAd(activity);
            } else {
                // The same single one-second retry as in startAd applies here.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ad.isReady()) {
                            ad.showAd(activity);
                        } else {
                            notifyError();
                        }
                    }
                }, 1000);
            }
        }
    }
}
