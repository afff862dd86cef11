/*
 * Requests one GDT native express ad at the inherited width and height, renders it and attaches
 * the rendered view to the inherited container. Control goes from loadAD to onADLoaded, which
 * stores expressView and calls render, then to onRenderSuccess, which attaches the view and
 * reports it ready. A close empties and hides the container, and destroy releases expressView.
 */
package app.ads.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jalladex.adshell.http.AdBean;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import ad.config.AdConfigManager;
import ad.core.BaseAd;
import app.ads.download.DownloadConfirmHelper;

import java.util.List;

public class GdtExpressAd extends BaseAd {

    public NativeExpressADView expressView;

    public GdtExpressAd(AdBean.AdSource source) {
        super(source);
    }

    @Override
    public void startAd(Activity activity, boolean viewScaling) {
        if (activity == null || activity.isFinishing()) {
            notifyError();
            return;
        }
        // width and height come from BaseAd and set the requested express size.
        ADSize adSize = new ADSize(width, height);
        NativeExpressAD.NativeExpressADListener expressADListener = new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                // A null or empty list reports an error before notifyLoaded.
                if (adList == null || adList.size() <= 0) {
                    notifyError();
                    return;
                }
                // Loaded is reported before rendering, so a later onRenderFail sends an error
                // after it.
                notifyLoaded();
                expressView = adList.get(0);
                if (expressView != null) {
                    // The download confirmation listener is attached only to places
                    // AdConfigManager marks for it.
                    if (AdConfigManager.getInstance().shouldShowDownloadTip(sdkPlaceId)) {
                        expressView.setDownloadConfirmListener(DownloadConfirmHelper.INSTANCE);
                    }
                    expressView.render();
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                // The try covers only attaching; notifyViewReady below runs even if attaching
                // threw.
                try {
                    notifyShown();
                    if (expressView != null) {
                        if (expressView.getParent() != null) {
                            ((ViewGroup) expressView.getParent()).removeAllViews();
                        }
                        if (container != null) {
                            container.removeAllViews();
                            container.setVisibility(View.VISIBLE);
                            container.addView(expressView);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The view passed here is the one from the callback, not the stored field.
                notifyViewReady(nativeExpressADView);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                notifyError();
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                notifyClicked();
            }

            // Dismissal is reported first, then the container is emptied and hidden.
            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                notifyDismissed();
                if (container != null) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                notifyError();
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {


            }
        };
        NativeExpressAD expressAD = new NativeExpressAD(activity, adSize, sdkPlaceId, expressADListener);
        // Asks for exactly one ad, matching the single expressView kept above.
        expressAD.loadAD(1);
    }

    @Override
    public void destroy() {
        // Does nothing if no ad was ever loaded.
        if (expressView != null) {
            expressView.destroy();
        }
    }

    @Override
    public void displayAd(Activity activity) {

    }
}
