/*
 * Loads an interstitial ad through TTAdSdk in one of two ways, chosen by the inherited autoRefresh
 * flag: a full-screen video ad or a rendered express interstitial. startAd builds one square
 * AdSlot sized from the screen width. The listeners keep whatever they receive in fullScreenAd or
 * expressAd. For an open place the request is a preload, and the ad shows itself only when
 * pendingShow is set; in every other case it shows as soon as it is ready. displayAd shows a
 * stored ad later by the same flag, and destroy releases the express ad.
 */
package ad.interstitial;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jalladex.adshell.http.AdBean;

import app.screen.DensityUtil;
import ad.config.AdConfigManager;
import ad.core.BaseAd;
import ad.log.AdLogger;

import java.util.List;

/**
 * 插屏广告
 */
public class TableAd extends BaseAd {

    /**
     * Set by ExpressLoadListener when an ad loads. It is shown on render success or by displayAd,
     * and released by destroy.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Holds a loaded video until it is shown. It is set back to null after each show, so the same
     * ad is never shown twice.
     */
    public TTFullScreenVideoAd fullScreenAd;

    public TableAd(AdBean.AdSource source) {
        super(source);
    }

    @Override
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    /**
     * Reports an error at once when the SDK has not initialised or the activity is gone.
     */
    @Override
    public void startAd(Activity activity, boolean isOpenPlace) {
        if (!TTAdSdk.isInitSuccess()) {
            notifyError();
            return;
        }
        if (activity == null || activity.isFinishing()) {
            notifyError();
        } else {
            //加载广告
            float adWidth = DensityUtil.px2dp(activity, DensityUtil.getScreenWidth(activity)) - 40;
            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
            //创建广告请求参数AdSlot
            int interactionType;
            // The download type is 1 when config asks for a download tip for this place id,
            // otherwise 0.
            if (AdConfigManager.getInstance().shouldShowDownloadTip(sdkPlaceId)) {//显示下载提示
                interactionType = 1;
            } else {
                interactionType = 0;
            }
            // Requests one ad per call. Open places use the PRELOAD load type, and all others use
            // LOAD.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(sdkPlaceId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setOrientation(1)
                    .setDownloadType(interactionType)
                    .setAdLoadType(isOpenPlace ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                    .setExpressViewAcceptedSize(adWidth, adWidth) //期望模板渲染的view大小，单位dp
                    .build();
            if (autoRefresh) {
                mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        AdLogger.log("TT tableAd onError code:" + code + ", message: " + message);
                        notifyError();
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                        AdLogger.log("TT TableAd onFullScreenVideoAdLoad");
                        // Stored before the interaction listener is attached, so displayAd can
                        // still show it later if it is not shown here.
                        fullScreenAd = ttFullScreenVideoAd;
                        notifyLoaded();
                        if (fullScreenAd != null) {
                            fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                @Override
                                public void onAdShow() {
                                    notifyShown();
                                }

                                @Override
                                public void onAdVideoBarClick() {

                                }

                                @Override
                                public void onAdClose() {
                                    notifyDismissed();
                                }

                                @Override
                                public void onVideoComplete() {

                                }

                                @Override
                                public void onSkippedVideo() {

                                }
                            });
                        }
                        // For an open place the video waits for pendingShow. When that flag is not
                        // set, fullScreenAd stays stored for displayAd.
                        if (isOpenPlace) {
                            if (pendingShow) {
                                if (fullScreenAd != null) {
                                    fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.HOME_OPEN_BONUS, null);
                                    notifyLoaded();
                                    fullScreenAd = null;
                                } else {
                                    notifyError();
                                }
                            }
                        } else {
                            // Other places show the video at once and then clear the field.
                            if (fullScreenAd != null) {
                                fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.HOME_OPEN_BONUS, null);
                                notifyLoaded();
                                fullScreenAd = null;
                            } else {
                                notifyError();
                            }
                        }
                    }

                    @Override
                    public void onFullScreenVideoCached() {

                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                        AdLogger.log("TT TableAd onFullScreenVideoCached");
                    }
                });
            } else {
                // The express path uses a static listener class that holds its TableAd, flag and
                // activity as explicit fields.
                mTTAdNative.loadInteractionExpressAd(adSlot, new ExpressLoadListener(this, isOpenPlace, activity));
            }

        }
    }

    @Override
    public void displayAd(Activity activity) {
        // Follows the same autoRefresh switch as startAd, so it only finds an ad stored by the
        // matching load path.
        if (autoRefresh) {
            // Showing clears the field, so a second call does nothing until another load succeeds.
            if (fullScreenAd != null) {
                fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.HOME_OPEN_BONUS, null);
                fullScreenAd = null;
                notifyShown();
            }
        } else {
            if (expressAd != null) {
                //展示插屏广告
                expressAd.showInteractionExpressAd(activity);
            }
        }

    }

    /**
     * Handles express interstitial load results. It keeps the first ad on the TableAd, renders it
     * and attaches interaction callbacks. It also carries the open-place flag and the activity
     * that onRenderSuccess needs to decide whether to show the ad.
     */
    static class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {

        final TableAd tableAd;
        final boolean isOpenPlace;
        final Activity activity;

        ExpressLoadListener(TableAd tableAd, boolean isOpenPlace, Activity activity) {
            this.tableAd = tableAd;
            this.isOpenPlace = isOpenPlace;
            this.activity = activity;
        }

        @Override
        public void onError(int code, String message) {
            AdLogger.log("TT tableAd onError code:" + code + ", message: " + message);
            tableAd.notifyError();
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            if (list != null && list.size() > 0) {
                // Only the first ad is kept, matching the single ad asked for by setAdCount(1).
                tableAd.expressAd = list.get(0);
                // Nothing is shown in this callback; showing waits for onRenderSuccess.
                tableAd.expressAd.render();
                tableAd.expressAd.setExpressInteractionListener(new ExpressInteractionListener(this));
            } else {
                AdLogger.log("TT TableAd onNoAd");
                tableAd.notifyError();
            }
        }

        /**
         * Forwards express ad events to the TableAd's notify methods. It reaches the ad, the flag
         * and the activity through the load listener it holds.
         */
        static class ExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {

            final ExpressLoadListener loadListener;

            ExpressInteractionListener(ExpressLoadListener loadListener) {
                this.loadListener = loadListener;
            }

            @Override
            public void onAdClicked(View view, int type) {
                AdLogger.log("TT TableAd onAdClicked");
                loadListener.tableAd.notifyClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                AdLogger.log("TT TableAd onAdShow");
                loadListener.tableAd.notifyShown();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdLogger.log("TT TableAd onRenderFail");
                loadListener.tableAd.notifyError();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdLogger.log("TT TableAd onRenderSuccess");
                loadListener.tableAd.notifyLoaded();
                // Same rule as the video path: an open place shows only when pendingShow is set,
                // and any other place shows right after rendering.
                if (loadListener.isOpenPlace) {
                    if (loadListener.tableAd.pendingShow) {
                        loadListener.tableAd.expressAd.showInteractionExpressAd(loadListener.activity);
                    }
                } else {
                    loadListener.tableAd.expressAd.showInteractionExpressAd(loadListener.activity);
                }
            }

            @Override
            public void onAdDismiss() {
                AdLogger.log("TT TableAd onAdDismiss");
                loadListener.tableAd.notifyDismissed();
            }
        }
    }
}
