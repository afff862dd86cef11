/*
 * Shows a plain local view for AdStubs.VIDEO_MS instead of playing a video fetched by the Pangle
 * SDK, and ignores both scene arguments of showFullScreenVideoAd.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import stub.ads.AdStubs;
import stub.ads.StubAdView;

/**
 * Stand-in for a Pangle full-screen video ad (see {@link TTAdSdk}): shown once, full screen; the
 * "video" plays {@link AdStubs#VIDEO_MS}; closing earlier counts as skipped.
 */
public class TTFullScreenVideoAd {

    private final String codeId;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        if (shown || activity == null) return;
        shown = true;
        StubAdView view = new StubAdView(activity, "穿山甲全屏视频 " + codeId, "×", AdStubs.VIDEO_MS);
        view.onShow = () -> {
            if (listener != null) listener.onAdShow();
        };
        view.onClick = () -> {
            if (listener != null) listener.onAdVideoBarClick();
        };
        view.onEnd = () -> {
            if (listener != null) listener.onVideoComplete();
        };
        view.onClose = () -> {
            if (listener == null) return;
            if (!view.isEnded()) listener.onSkippedVideo();
            listener.onAdClose();
        };
        view.showFullScreen(activity);
    }
}
