/*
 * Loads one Tencent native express ad, renders it and places its view in the stored container. On
 * load success it reports receive, keeps the first ad and binds its event listener before calling
 * render, so the render results reach that listener. Render success fills the container, and
 * closing reports close and then clears it. A load failure and a render failure both report
 * onNoAd.
 */
package app.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class TencentNativeExpressAd extends BannerAdBase {

    public NativeExpressADData2 expressAd;

    public TencentNativeExpressAd() {
    }

    @Override
    public void loadAd(Activity activity, ViewGroup container, final String placeId, String sdkPlaceId) {
        // loadAd(1) requests a single ad, and only the first item of the result is used.
        new NativeExpressAD2(activity, sdkPlaceId, new NativeExpressAD2.AdLoadListener() {
            @Override
            public void onLoadSuccess(List<NativeExpressADData2> list) {
                // A null or empty result returns without reporting either receive or failure.
                if (list == null || list.size() == 0) {
                    return;
                }
                reportReceive(placeId);
                expressAd = list.get(0);
                // Binding must come before render, or the render callbacks would have no listener.
                bindAdEvents(expressAd, placeId);
                expressAd.render();
            }

            @Override
            public void onNoAD(AdError adError) {
                reportFail(placeId);
            }
        }).loadAd(1);

    }

    public final void bindAdEvents(NativeExpressADData2 data, final String placeId){
        if (data == null) {
            return;
        }

        data.setAdEventListener(new AdEventListener() {
            @Override
            public void onRenderSuccess() {
                if (data == null){
                    return;
                }
                // Old views are removed so only this ad view remains. The container is shown again
                // since an earlier close may have hidden it.
                if (container != null){
                    container.removeAllViews();
                    container.setVisibility(View.VISIBLE);
                    View adView = data.getAdView();
                    container.addView(adView);
                }
            }

            @Override
            public void onRenderFail() {
                reportFail(placeId);
            }

            @Override
            public void onExposed() {
                reportExpose(placeId);
            }

            @Override
            public void onClick() {
                reportClick(placeId);
            }

            @Override
            public void onAdClosed() {
                reportClose(placeId);

                // Close is reported before the container is emptied and hidden.
                clearContainer();
            }
        });
    }
}
