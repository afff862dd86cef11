/*
 * Loads one GroMore mediation native ad, renders it in express style and wraps the rendered view
 * in a template layout inside the inherited container. startAd checks three preconditions, each
 * reporting an error at once: mediation config loaded, a live activity and a non-null container.
 * Control goes from loadAd to onAdLoaded, which keeps the first ad, attaches listeners and calls
 * render, then to onRenderSuccess, which inflates the view through inflateExpressView and reports
 * it ready. destroy releases only nativeAd.
 */
package app.ads.nativead;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.jalladex.adshell.http.AdBean;
import com.dorromex.ad.R;

import ad.core.BaseAd;

import java.util.List;

public class GromoreNativeAd extends BaseAd {

    public GMNativeAd nativeAd;
    public GMUnifiedNativeAd unifiedAd;

    public GromoreNativeAd(AdBean.AdSource source) {
        super(source);
    }

    @Override
    public void startAd(Activity activity, boolean viewScaling) {
        // No request is made until GMMediationAdSdk reports its config as loaded.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            notifyError();
            return;
        }
        if (activity == null || activity.isFinishing()) {
            notifyError();
            return;
        }

        // Checked up front because the rendered view is later inflated straight into this
        // container.
        if (container == null) {
            notifyError();
            return;
        }

        unifiedAd = new GMUnifiedNativeAd(activity, sdkPlaceId);

        // One ad is requested, with the image size taken from BaseAd's width and height.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setAdStyleType(1)
                .setImageAdSize(width, height)
                .setAdCount(1)
                .build();
        unifiedAd.loadAd(adSlot, new GMNativeAdLoadCallback() {

            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    notifyError();
                    return;
                }
                // Only the first ad is used.
                nativeAd = ads.get(0);
                if (nativeAd == null) {
                    notifyError();
                    return;
                }
                nativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
                    @Override
                    public void onRenderSuccess(float width, float height) {
                        // The render callback can arrive after the activity has finished, and in
                        // that case nothing is reported at all.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        notifyShown();
                        if (nativeAd != null) {
                            // inflateExpressView returns null for a non-express ad, and that null
                            // is passed on to notifyViewReady.
                            View view = inflateExpressView(container, nativeAd);
                            notifyViewReady(view);
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        notifyError();
                    }

                    @Override
                    public void onAdClick() {
                        notifyClicked();
                    }

                    @Override
                    public void onAdShow() {

                    }
                });
                // Video events are received but ignored.
                nativeAd.setVideoListener(new GMVideoListener() {

                    @Override
                    public void onVideoError(@NonNull AdError adError) {

                    }

                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoCompleted() {

                    }
                });
                // The dislike callback is set only when the ad supports it. Choosing a reason
                // clears the container and reports the dismissal.
                if (nativeAd.hasDislike()) {
                    nativeAd.setDislikeCallback(activity, new TTDislikeCallback() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onSelected(int postion, String snak) {
                            if (container != null) {
                                container.removeAllViews();
                            }
                            notifyDismissed();
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onRefuse() {
                        }
                    });
                }
                // The listeners are set before render() so its result reaches them.
                nativeAd.render();
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                notifyError();
            }
        });
    }

    @Override
    public void destroy() {
        // Releases the loaded ad if there is one; unifiedAd is left as it is.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * Empty, because display happens in the render callback.
     */
    @Override
    public void displayAd(Activity activity) {
    }

    /******** 渲染 *******/
    public final View inflateExpressView(@Nullable ViewGroup container, @Nullable GMNativeAd gmNativeFullAd) {

        // Returns null when an argument is missing or the ad is not an express ad; otherwise it
        // clears the container, inflates the template into it and places the express view in the
        // template's inner frame.
        if (container == null || gmNativeFullAd == null) {
            return null;
        }
        if (!gmNativeFullAd.isExpressAd()) {
            return null;
        }
        //1.解析配置
        //信息流对应布局
        int feedTemplateId = R.layout.ad_view_promore_template;

        //模板内嵌fl的id，用于设置广告view
        int feedContainerId = R.id.frame_pro_more_container;

        //2.加载模板        
        container.removeAllViews();
        // Inflating with attachToRoot false uses the container only for layout params, so the
        // explicit addView below is what attaches the template.
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View feedView = inflater.inflate(feedTemplateId, container, false);
        container.addView(feedView);

        //3.填充数据
        FrameLayout mContainer = feedView.findViewById(feedContainerId);
        // If the ad has no express view, the empty template is still returned.
        View express = gmNativeFullAd.getExpressView();
        if (express != null) {
            // A view can have only one parent, so its old parent is emptied of all children first.
            if (express.getParent() != null) {
                ((ViewGroup) express.getParent()).removeAllViews();
            }
            // The express view fills the frame's width and takes its own content height.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            mContainer.addView(express, lp);
        }
        return feedView;
    }
}
