/*
 * Loads one rewarded video from the csj SDK for the adapter's placeId and shows it as soon as it
 * arrives, reporting each stage through the base class callbacks. loadAd checks the activity and
 * placeId and requests the ad with the application context. When the ad arrives, it resets the
 * shared rewarded flag, reports the load, attaches setInteractionListener and shows the video in
 * the activity. The interaction listener sets rewarded from verify and completion events, and
 * reads it on close to choose between a rewarded close and a plain close.
 */
package ads.reward.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import base.AppContextHolder;

public class CsjRewardAdapter extends RewardAdAdapter {

    /**
     * Records whether the ad now showing earned its reward. The interaction listener sets it, and
     * it is reset before each show, so a flag left by an earlier ad never decides the next close.
     */
    public boolean rewarded;

    @Override
    public void loadAd(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            onAdError();
            return;
        }
        if (placeId == null) {
            onAdError();
            return;
        }
        // Asks the SDK for a single ad; the 500 by 500 express size is passed to it as is.
        AdSlot adSlot = new AdSlot.Builder().
                setCodeId(placeId).
                setExpressViewAcceptedSize(500, 500).
                setAdCount(1).
                build();
        TTAdSdk.getAdManager().createAdNative(AppContextHolder.getContext()).
                loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        onAdError();
                    }

                    @Override
                    public void onRewardVideoCached() {
                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd videoAd) {
                    }

                    @Override
                    public void onRewardVideoAdLoad(final TTRewardVideoAd videoAd) {
                        // The activity may have started finishing while the request was pending,
                        // so a late ad is reported as an error instead of being shown.
                        if (activity.isFinishing()) {
                            onAdError();
                            return;
                        }
                        rewarded = false;
                        onAdLoad();
                        setInteractionListener(videoAd);
                        videoAd.showRewardVideoAd(activity);
                    }
                });
    }

    public final void setInteractionListener(TTRewardVideoAd videoAd) {
        if (videoAd != null) {
            videoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                // Belongs to the listener made for each ad, so every shown ad starts with no
                // failed verify.
                private boolean verifyFailed;

                @Override
                public void onAdShow() {
                    onAdShown();
                }

                @Override
                public void onAdVideoBarClick() {
                    onAdClick();
                }

                @Override
                public void onAdClose() {
                    if (rewarded) {
                        onRewardClose();
                    } else {
                        onAdClosed();
                    }
                }

                @Override
                public void onVideoError() {
                    onAdError();
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount,
                                           String rewardName, int code, String msg) {
                    // The latest event sets the flag. A completed video sets it to true unless a
                    // verify has already failed, and a later failed verify sets it back to false.
                    verifyFailed = !rewardVerify;
                    rewarded = rewardVerify;
                }

                @Override
                public void onVideoComplete() {
                    if (!verifyFailed) {
                        rewarded = true;
                    }
                }

                @Override
                public void onSkippedVideo() {
                }
            });
        }
    }

}
