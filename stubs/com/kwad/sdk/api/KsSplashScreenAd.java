package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import stub.ads.AdStubs;
import stub.ads.StubAdView;

/**
 * Stand-in for a Kuaishou splash (see {@link KsLoadManager}): getView hands a plain ad view with a
 * skip button that counts down {@link AdStubs#SPLASH_MS}.
 */
public class KsSplashScreenAd {

    private final long posId;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        StubAdView view = new StubAdView(context, "快手开屏 " + posId, "跳过", AdStubs.SPLASH_MS);
        view.onShow = listener::onAdShowStart;
        view.onClick = listener::onAdClicked;
        view.onClose = listener::onSkippedAd;
        view.onEnd = listener::onAdShowEnd;
        return view;
    }
}
