/*
 * Loads a Tencent unified interstitial and shows it as soon as it arrives, reporting through
 * RewardAdBase. Receive, exposure, click and close are forwarded. A no-ad result becomes an error
 * carrying the SDK code and message, and the remaining callbacks are ignored. Skip is never
 * reported, because only onADClosed ends the ad.
 */
package app.ad.fullscreen;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class GdtInterstitialAd extends RewardAdBase {

    public UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd() {
    }

    @Override
    public void loadAd(Activity activity, final String placeId, String sdkPlaceId) {
        interstitialAd = new UnifiedInterstitialAD(activity, sdkPlaceId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // show is called before receive is reported, so the listener learns of receipt
                // after the ad is already showing.
                interstitialAd.show();

                reportReceive(placeId);
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                // A null error object produces no report, so the listener hears nothing for that
                // load.
                if (adError != null){
                  reportError(placeId, adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                reportExpose(placeId);
            }

            @Override
            public void onADClicked() {
                reportClick(placeId);
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                reportClose(placeId);
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        });
        // Loading starts only after the field is assigned, because onADReceive calls show through
        // it.
        interstitialAd.loadAD();
    }
}
