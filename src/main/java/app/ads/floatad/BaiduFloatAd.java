/*
 * Loads one Baidu feed ad for the inherited sdkPlaceId, wraps the first response in a
 * BaiduFloatAdView, places it in the inherited container and reports each stage through the BaseAd
 * notify methods. On success the order is notifyLoaded, notifyShown, view setup, click
 * registration, impression recording and then notifyViewReady. displayAd and destroy do nothing,
 * because showing happens inside the load callback.
 */
package app.ads.floatad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.jalladex.adshell.http.AdBean;
import com.dorromex.ad.core.floatad.view.BaiduFloatAdView;

import ad.core.BaseAd;
import base.log.Logger;

import java.util.List;

public class BaiduFloatAd extends BaseAd {

    public BaiduFloatAdView floatAdView;

    public BaiduFloatAd(AdBean.AdSource source) {
        super(source);
    }

    @Override
    public void startAd(Activity activity, boolean viewScaling) {
        // A missing or finishing activity reports an error without sending a request.
        if (activity == null || activity.isFinishing()) {
            notifyError();
            return;
        }
        RequestParameters parameters = new RequestParameters
                .Builder()
                .downloadAppConfirmPolicy(1)
                .build();
        BaiduNativeManager nativeManager = new BaiduNativeManager(activity, sdkPlaceId);
        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeFail(int errorCode, String message) {
                notifyError();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> adList) {
                // A null or empty list counts as a failure, the same as onNoAd.
                if (adList != null && adList.size() > 0) {
                    Logger.log("Baidu TemplateAd", "load ad");

                    // Loaded and shown are reported before the view is built, so listeners receive
                    // them even if a later step throws.
                    notifyLoaded();
                    notifyShown();
                    try {
                        floatAdView = new BaiduFloatAdView(activity);
                        if (floatAdView == null) {
                            return;
                        }

                        // Closing only hides the container and reports dismissal; the view stays
                        // attached.
                        floatAdView.setOnCloseClickListener(v -> {
                            if (container != null) {
                                container.setVisibility(View.GONE);
                            }
                            notifyDismissed();
                        });
                        // This clears every child of the old parent, not just the float view.
                        if (floatAdView.getParent() != null) {
                            ((ViewGroup) floatAdView.getParent()).removeAllViews();
                        }
                        // Only the first response is used, and the rest are ignored.
                        NativeResponse adData = adList.get(0);
                        floatAdView.setAdData(adData);
                        if (container != null) {
                            container.setVisibility(View.VISIBLE);
                            container.removeAllViews();
                            container.addView(floatAdView);
                        }
                        // Of the interaction events, only clicks are forwarded.
                        adData.registerViewForInteraction(floatAdView, new NativeResponse.AdInteractionListener() {
                            @Override
                            public void onAdClick() {
                                notifyClicked();
                            }

                            @Override
                            public void onAdUnionClick() {

                            }

                            @Override
                            public void onADExposed() {

                            }

                            @Override
                            public void onADExposureFailed(int errCode) {

                            }

                            @Override
                            public void onADStatusChanged() {

                            }
                        });
                        // The impression is recorded by hand after the view is bound and attached.
                        adData.recordImpression(floatAdView);
                        // Reached only when every step above succeeded; with a null container the
                        // view is still reported but not shown.
                        notifyViewReady(floatAdView);
                    } catch (Exception e) {
                        // Exceptions are printed and reported through notifyError. In that case
                        // notifyViewReady is skipped.
                        e.printStackTrace();
                        notifyError();
                    }
                } else {

                    Logger.log("Baidu TemplateAd", "no ad");
                    notifyError();

                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                // An empty fill and a native failure both end in the same notifyError.
                notifyError();
            }

            @Override
            public void onLpClosed() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onVideoDownloadSuccess() {
            }
        });
    }

    @Override
    public void displayAd(Activity activity) {
    }

    @Override
    public void destroy() {
    }

}
