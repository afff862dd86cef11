/*
 * Loads a vertical full-screen video through TTAdSdk and shows it on the activity right away. On
 * load it reports receive and binds the interaction listener through bindAd before showing. Show,
 * bar click, close and skip then reach the listener as expose, click, close and skip. There is no
 * reward flag here, so skip and close are each reported from their own callback.
 */
package app.ad.fullscreen;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class ToutiaoFullScreenAd extends RewardAdBase {
    @Override
    public void loadAd(final Activity activity, final String placeId, String sdkPlaceId) {
        // A 500 by 500 accepted express size is passed to the slot.
        float expressViewWidth = 500;
        float expressViewHeight = 500;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sdkPlaceId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        // Load failures go to reportError with the SDK code and message, and both cache callbacks
        // are ignored.
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String msg) {
                reportError(placeId, code, msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                reportReceive(placeId);

                bindAd(ToutiaoFullScreenAd.this, ttFullScreenVideoAd, placeId);

                // 在获取到广告后展示
                ttFullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    /**
     * Static forwarder to the instance method, so the callbacks report through the given loader's
     * listener.
     */
    public static void bindAd(ToutiaoFullScreenAd fullScreen, TTFullScreenVideoAd ttFullScreenVideoAd, String placeId){
        fullScreen.bindAdListener(ttFullScreenVideoAd, placeId);
    }

    public final void bindAdListener(TTFullScreenVideoAd ttFullScreenVideoAd, final String placeId){
        // A null ad is left without an interaction listener, and nothing is reported for it.
        if (ttFullScreenVideoAd != null){
            ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdShow() {
                    reportExpose(placeId);
                }

                @Override
                public void onAdVideoBarClick() {
                    reportClick(placeId);
                }

                @Override
                public void onAdClose() {
                    reportClose(placeId);
                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onSkippedVideo() {
                    reportSkip(placeId);
                }
            });
        }
    }
}
