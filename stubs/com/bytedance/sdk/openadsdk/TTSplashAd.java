package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import stub.ads.AdStubs;
import stub.ads.StubAdView;

/**
 * Stand-in for a Pangle splash ad (see {@link TTAdSdk}): a plain ad view with a skip button that
 * counts down {@link AdStubs#SPLASH_MS}; skip and time-over end it.
 */
public class TTSplashAd {

    private final StubAdView view;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context, String codeId) {
        view = new StubAdView(context, "穿山甲开屏 " + codeId, "跳过", AdStubs.SPLASH_MS);
        view.onShow = () -> {
            if (listener != null) listener.onAdShow(view, 0);
        };
        view.onClick = () -> {
            if (listener != null) listener.onAdClicked(view, 0);
        };
        view.onClose = () -> {
            if (listener != null) listener.onAdSkip();
        };
        view.onEnd = () -> {
            if (listener != null) listener.onAdTimeOver();
        };
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
