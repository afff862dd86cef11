package com.kwad.sdk.api;

import android.app.Activity;

import stub.ads.AdStubs;
import stub.ads.StubAdView;

/**
 * Stand-in for a Kuaishou interstitial (see {@link KsLoadManager}): shown full screen, its "video"
 * plays {@link AdStubs#VIDEO_MS}; the close button skips it (before the end) and closes it.
 */
public class KsInterstitialAd {

    private final long posId;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onSkippedAd();
    }

    KsInterstitialAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The play config is ignored here, whereas the Kuaishou SDK uses it for sound and landscape
     * play.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (activity == null || activity.isFinishing()) return;
        StubAdView view = new StubAdView(activity, "快手插屏 " + posId, "×", AdStubs.VIDEO_MS);
        view.onShow = () -> {
            if (listener == null) return;
            listener.onAdShow();
            listener.onVideoPlayStart();
        };
        view.onClick = () -> {
            if (listener != null) listener.onAdClicked();
        };
        view.onEnd = () -> {
            if (listener != null) listener.onVideoPlayEnd();
        };
        view.onClose = () -> {
            if (listener == null) return;
            if (!view.isEnded()) listener.onSkippedAd();
            listener.onAdClosed();
            listener.onPageDismiss();
        };
        view.showFullScreen(activity);
    }
}
