/*
 * Loads one reward video through TTAdSdk. It creates the ad native from the application context in
 * AppContextHolder and uses the activity only to show the ad. On load it resets rewarded, reports
 * receive, binds the interaction listener and shows the ad. Video completion sets rewarded to
 * true, onRewardVerify overwrites it with the verification result, and on close the flag picks
 * close or skip. Video errors report code 0 with a fixed message.
 */
package app.ad.fullscreen;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import base.AppContextHolder;

public class ToutiaoRewardAd extends RewardAdBase {

    public boolean rewarded;

    @Override
    public void loadAd(final Activity activity, final String placeId, String sdkPlaceId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sdkPlaceId)
                .setExpressViewAcceptedSize(500,500)
                .setAdCount(1)
                .build();

        // The loader is created from the application context, while the captured activity is used
        // only for showRewardVideoAd.
        TTAdSdk.getAdManager().createAdNative(AppContextHolder.getContext()).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                reportError(placeId, code, msg);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                rewarded = false;
                reportReceive(placeId);

                bindAd(ToutiaoRewardAd.this, placeId, ttRewardVideoAd);

                // 展示广告
                ttRewardVideoAd.showRewardVideoAd(activity);
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

    public static void bindAd(ToutiaoRewardAd reward, String placeId, TTRewardVideoAd ttRewardVideoAd){
        reward.bindAdListener(placeId, ttRewardVideoAd);
    }

    public final void bindAdListener(final String placeId, TTRewardVideoAd ttRewardVideoAd){
        if (ttRewardVideoAd != null){
            ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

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
                    // Whichever of completion and verification sets the flag last decides.
                    // Example: completion sets true, then a verify with false sets it back to
                    // false, so closing reports skip.
                    if (rewarded){
                        reportClose(placeId);
                    } else {
                        reportSkip(placeId);
                    }

                }

                @Override
                public void onVideoComplete() {
                    rewarded = true;
                }

                @Override
                public void onVideoError() {
                    reportError(placeId, 0, "csj onVideoError");
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    rewarded = rewardVerify;
                }

                // A skip reports nothing here; the outcome is decided on close from rewarded.
                @Override
                public void onSkippedVideo() {

                }
            });
        }

    }
}
