package com.kwad.sdk.api;

import android.app.Activity;

import stub.ads.AdStubs;
import stub.ads.StubAdView;

/**
 * Stand-in for a Kuaishou reward video (see {@link KsLoadManager}): played full screen for
 * {@link AdStubs#VIDEO_MS}, at whose end the reward is verified; closing earlier skips it, with no
 * reward.
 */
public class KsRewardVideoAd {

    private final long posId;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();
    }

    KsRewardVideoAd(long posId) {
        this.posId = posId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The play config is ignored here, whereas the Kuaishou SDK uses it for sound and landscape
     * play.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (activity == null || activity.isFinishing()) return;
        StubAdView view = new StubAdView(activity, "快手激励视频 " + posId, "×", AdStubs.VIDEO_MS);
        long[] start = new long[1];
        view.onShow = () -> {
            start[0] = android.os.SystemClock.uptimeMillis();
            if (listener != null) listener.onVideoPlayStart();
        };
        view.onClick = () -> {
            if (listener != null) listener.onAdClicked();
        };
        view.onEnd = () -> {
            if (listener == null) return;
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
        };
        view.onClose = () -> {
            if (listener == null) return;
            if (!view.isEnded()) listener.onVideoSkipToEnd(android.os.SystemClock.uptimeMillis() - start[0]);
            listener.onPageDismiss();
        };
        view.showFullScreen(activity);
    }
}
