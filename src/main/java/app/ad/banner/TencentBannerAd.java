/*
 * Loads a banner through the Tencent UnifiedBannerView and maps its callbacks onto the
 * BannerAdBase report methods. Events are keyed by the app placeId, while the SDK receives
 * sdkPlaceId.
 */
package app.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class TencentBannerAd extends BannerAdBase {

    /**
     * Holds the view from the most recent loadAd; each call replaces it.
     */
    public UnifiedBannerView bannerView;

    @Override
    public void loadAd(Activity activity, ViewGroup container, final String placeId, String sdkPlaceId) {
        bannerView = new UnifiedBannerView(activity, sdkPlaceId, new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                reportReceive(placeId);

                // The inherited container field is read, not the parameter, so the view goes where
                // the latest load pointed. Old views are removed first so the banner appears once.
                // The container is made visible again because clearContainer may have hidden it.
                if (TencentBannerAd.this.container != null){
                    TencentBannerAd.this.container.removeAllViews();
                    TencentBannerAd.this.container.setVisibility(View.VISIBLE);
                    TencentBannerAd.this.container.addView(bannerView);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                reportFail(placeId);
            }

            @Override
            public void onADExposure() {
                reportExpose(placeId);
            }

            @Override
            public void onADClosed() {
                reportClose(placeId);
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }

            @Override
            public void onADClicked() {
                reportClick(placeId);
            }
        });
        // The request starts only after the view and its listener exist; results arrive through
        // the callbacks above.
        bannerView.loadAD();
    }
}
