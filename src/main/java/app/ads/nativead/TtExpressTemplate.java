/*
 * Requests one TT express ad and shows it once rendering succeeds. startAd first checks that the
 * SDK has initialised and the activity is alive. When skipButton is set, it may also resize the
 * container. It then loads with a download type taken from AdConfigManager. On load, the first ad
 * is kept in expressAd and given interaction and dislike callbacks before render() is called, so
 * render results reach those callbacks. A successful render moves the view into the container and
 * passes it to notifyViewReady. A render failure, load error or empty list reports an error.
 * destroy releases the kept ad.
 */
package app.ads.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jalladex.adshell.http.AdBean;

import java.util.List;

import ad.core.BaseAd;
import ad.config.AdConfigManager;
import ad.log.AdLogger;
import app.common.util.DensityUtils;

public class TtExpressTemplate extends BaseAd {

    /**
     * Holds the last loaded ad so destroy can release it; each successful load replaces it.
     */
    public TTNativeExpressAd expressAd;

    public TtExpressTemplate(AdBean.AdSource adSource) {
        super(adSource);
    }

    @Override
    public void startAd(Activity activity, boolean b) {
        // Without a successful SDK init no ad manager is usable, so the request fails before the
        // activity is even checked.
        if (!TTAdSdk.isInitSuccess()) {
            notifyError();
            return;
        }
        if (activity == null || activity.isFinishing()) {
            notifyError();
            return;
        }
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        // Only containers whose parent is a LinearLayout are resized, to the dp width and height
        // converted to pixels; other parents keep their layout.
        if (skipButton) {
            if (container!= null && container.getParent() != null) {
                if (container.getParent() instanceof LinearLayout) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
                    layoutParams.width = DensityUtils.dpToPx(activity, width);
                    layoutParams.height = DensityUtils.dpToPx(activity, height);
                }
            }
        }
        // Download type is 1 when AdConfigManager says the place id should show a download tip,
        // otherwise 0.
        int downloadType = AdConfigManager.getInstance().shouldShowDownloadTip(sdkPlaceId) ? 1 : 0;
        // The accepted size is given the raw width and height fields, without the dpToPx
        // conversion used for the container's layout params.
        ttAdNative.loadNativeExpressAd(new AdSlot.Builder()
                .setCodeId(sdkPlaceId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size
                .setDownloadType(downloadType)
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.log("TT NewsTemplate onError code:" + code + ", message: " + message);
                notifyError();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list falls through to the else branch and reports an error.
                if (list != null && list.size() > 0) {
                    // Only the first ad is used.
                    expressAd = list.get(0);
                    // A null first entry is reported as an error before any listener is set on it.
                    if (expressAd == null) {
                        notifyError();
                        return;
                    }
                    // Listeners must be attached before expressAd.render() runs below, since
                    // render success or failure is reported through this listener.
                    expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            AdLogger.log("TT NewsTemplate onAdClicked");
                            notifyClicked();
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            AdLogger.log("TT NewsTemplate onAdShow");
                            notifyShown();
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            AdLogger.log("TT NewsTemplate onRenderFail");
                            // A failed render reports an error and never reaches notifyViewReady.
                            notifyError();
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            AdLogger.log("TT NewsTemplate onRenderSuccess");
                            // Any exception while moving the view is caught and printed, so
                            // notifyViewReady is still called with the rendered view.
                            try {
                                // The rendered view must lose its old parent before the container
                                // can add it.
                                if (view.getParent() != null) {
                                    ((ViewGroup) view.getParent()).removeAllViews();
                                }
                                if (container != null) {
                                    container.setVisibility(View.VISIBLE);
                                    container.removeAllViews();
                                    container.addView(view);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            notifyViewReady(view);
                        }
                    });
                    //dislike设置
                    expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            // Choosing a dislike reason empties and hides the container before the
                            // dismissal is reported.
                            if (container != null) {
                                container.removeAllViews();
                                container.setVisibility(View.GONE);
                            }
                            notifyDismissed();
                        }

                        // Cancelling the dislike dialog leaves the ad shown and reports nothing.
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onShow() {

                        }
                    });
                    //渲染原生广告
                    expressAd.render();
                } else {
                    notifyError();
                }
            }
        });
    }

    @Override
    public void displayAd(Activity activity) {

    }

    @Override
    public void destroy() {
        // Guards the case where no ad has loaded yet, or loading failed before expressAd was set.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
