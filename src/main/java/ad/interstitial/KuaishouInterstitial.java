/*
 * Requests an interstitial from the KsAdSDK load manager for one ad source and keeps the first ad
 * returned. It shows that ad with a listener that maps interaction callbacks onto BaseAd events.
 * startAd checks the activity and the numeric place id, then sizes the scene from the screen width
 * minus a 40 dp margin. It either shows the ad on load or leaves showing to displayAd, which
 * reuses showAd.
 */
package ad.interstitial;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.jalladex.adshell.http.AdBean;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

import ad.core.BaseAd;
import ad.log.AdLogger;
import app.screen.DensityUtil;

/**
 * 快手插屏
 */
public class KuaishouInterstitial extends BaseAd {

    public KsInterstitialAd ad;

    public KuaishouInterstitial(AdBean.AdSource source) {
        super(source);
    }

    @Override
    public void destroy() {
        // This only drops the reference, so a later displayAd reaches showAd with a null ad and
        // reports an error.
        ad = null;
    }

    @Override
    public void startAd(final Activity context, final boolean show) {
        if (context == null || context.isFinishing()) {
            notifyError();
            return;
        }

        // For example, with a 1080 px screen and 40 dp converting to 120 px, the scene width is
        // 960.
        int screenWidth = (int) DensityUtil.getScreenWidth(context);
        float margin = DensityUtil.dp2px(context, 40f);
        float viewWidth = screenWidth - margin;
        long id = 0;
        // A null or non-numeric place id is reported as an error, and nothing is loaded.
        try {
            id = Long.parseLong(sdkPlaceId);
        } catch (Exception e) {
            e.printStackTrace();
            notifyError();
            return;
        }
        KsScene scene = new KsScene.Builder(id).width((int) viewWidth).build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // Without a load manager no request is made and an error is reported.
        if (loadManager == null) {
            notifyError();
            return;
        }
        loadManager.loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                AdLogger.log("KS Table error " + i + " msg " + s);
                notifyError();
            }

            @Override
            public void onRequestResult(int i) {
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                AdLogger.log("KS Table Loaded");
                // Only the first ad in a non-empty list is used; a null or empty list counts as an
                // error.
                if (list != null && list.size() > 0) {
                    ad = list.get(0);
                    notifyLoaded();
                    // When show is true the ad is shown only if pendingShow is set; when show is
                    // false it is shown as soon as it loads.
                    if (show) {
                        if (pendingShow) {
                            showAd(context, ad);
                        }
                    } else {
                        showAd(context, ad);
                    }
                } else {
                    notifyError();
                }
            }
        });
    }

    /**
     * Attaches the interaction listener, then shows the ad with video sound off and landscape off.
     * A null activity or a null ad reports an error instead.
     */
    public final void showAd(Activity activity, KsInterstitialAd interstitialAd) {
        if (activity != null && interstitialAd != null) {
            KsInterstitialAd.AdInteractionListener listener = new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    notifyClicked();
                }

                @Override
                public void onAdShow() {
                    notifyShown();
                }

                @Override
                public void onAdClosed() {

                }

                // Dismissal is reported on page dismiss; onAdClosed is left empty, so dismissed is
                // not notified from it.
                @Override
                public void onPageDismiss() {
                    notifyDismissed();
                }

                @Override
                public void onVideoPlayStart() {

                }

                @Override
                public void onVideoPlayEnd() {

                }

                @Override
                public void onVideoPlayError(int i, int i1) {

                }

                @Override
                public void onSkippedAd() {

                }
            };
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(false).showLandscape(false).build();
            ad.setAdInteractionListener(listener);
            ad.showInterstitialAd(activity, videoPlayConfig);
        } else {
            notifyError();
        }
    }

    @Override
    public void displayAd(Activity activity) {
        showAd(activity, ad);
    }
}
