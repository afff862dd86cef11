package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import stub.ads.AdStubs;
import stub.ads.StubAdView;

/**
 * Stand-in for a Pangle reward video ad (see {@link TTAdSdk}): shown once, full screen; after
 * {@link AdStubs#VIDEO_MS} the video completes and the reward is verified; closing earlier counts
 * as skipped, with no reward.
 */
public class TTRewardVideoAd {

    private final String codeId;
    private RewardAdInteractionListener listener;
    private boolean shown;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onSkippedVideo();
    }

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (shown || activity == null) return;
        shown = true;
        StubAdView view = new StubAdView(activity, "穿山甲激励视频 " + codeId, "×", AdStubs.VIDEO_MS);
        view.onShow = () -> {
            if (listener != null) listener.onAdShow();
        };
        view.onClick = () -> {
            if (listener != null) listener.onAdVideoBarClick();
        };
        view.onEnd = () -> {
            if (listener == null) return;
            listener.onVideoComplete();
            // The reward is a fixed amount of 1 named "reward" here, where the real SDK reports
            // the reward set for the ad slot.
            listener.onRewardVerify(true, 1, "reward", 0, "");
        };
        view.onClose = () -> {
            if (listener == null) return;
            if (!view.isEnded()) listener.onSkippedVideo();
            listener.onAdClose();
        };
        view.showFullScreen(activity);
    }
}
