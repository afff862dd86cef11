/*
 * Loads one Baidu feed ad, binds the first response into a BaiduTemplateView and puts it in the
 * inherited container, reporting loaded and shown before the view is built. Unlike the float
 * variant, it registers no click listener and records no impression itself, and a failure in the
 * build step is only printed. displayAd and destroy are empty.
 */
package app.ads.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.jalladex.adshell.http.AdBean;
import com.dorromex.ad.core.newstemplate.BaiduTemplateView;

import ad.core.BaseAd;
import base.log.Logger;

import java.util.List;

public class BaiduTemplateAd extends BaseAd {

    public BaiduTemplateView templateView;

    public BaiduTemplateAd(AdBean.AdSource source) {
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
                // A null or empty list is treated as no fill.
                if (adList != null && adList.size() > 0) {
                    Logger.log("Baidu TemplateAd", "load ad");

                    // Both notifications fire before the view exists, so they still count even if
                    // building fails.
                    notifyLoaded();
                    notifyShown();
                    try {
                        templateView = new BaiduTemplateView(activity);
                        if (templateView == null) {
                            return;
                        }

                        templateView.setOnCloseClickListener(v -> {
                            if (container != null) {
                                container.setVisibility(View.GONE);
                            }
                            notifyDismissed();
                        });
                        // Only this view is taken out of its old parent, leaving that parent's
                        // other children in place.
                        if (templateView.getParent() != null) {
                            ((ViewGroup) templateView.getParent()).removeView(templateView);
                        }
                        NativeResponse adData = adList.get(0);
                        // The response is cast to XAdNativeResponse; if it is another type, the
                        // resulting ClassCastException lands in the catch below.
                        templateView.bindAd((XAdNativeResponse) adData, sdkPlaceId);
                        // With a null container the view is built and reported as ready but never
                        // attached.
                        if (container != null) {
                            container.setVisibility(View.VISIBLE);
                            container.removeAllViews();
                            container.addView(templateView);
                        }
                        notifyViewReady(templateView);
                    } catch (Exception e) {
                        // Only printed: the caller then gets neither notifyViewReady nor
                        // notifyError after the earlier loaded and shown calls.
                        e.printStackTrace();
                    }
                } else {

                    Logger.log("Baidu TemplateAd", "no ad");
                    notifyError();

                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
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
