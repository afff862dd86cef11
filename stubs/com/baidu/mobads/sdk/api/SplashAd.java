package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import stub.ads.AdStubs;
import stub.ads.StubAdView;

/**
 * Stand-in for a Baidu splash (see {@link BDAdConfig}): loads as stub.ads.AdStubs decides; shown in
 * the container as a plain ad view with a skip button that counts down {@link AdStubs#SPLASH_MS}.
 */
public class SplashAd {

    private final Context context;
    private final String placeId;
    private SplashInteractionListener listener;
    private boolean loaded;

    /**
     * The parameters are ignored in this stub, unlike the Baidu SDK, which sends them with the
     * request.
     */
    public SplashAd(Context context, String placeId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
    }

    public void load() {
        fetch(null);
    }

    public void loadAndShow(ViewGroup container) {
        fetch(container);
    }

    private void fetch(ViewGroup container) {
        AdStubs.answer(AdStubs.fills(placeId), () -> {
            if (listener == null) return;
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            if (container != null) show(container);
        }, () -> {
            if (listener != null) listener.onAdFailed(AdStubs.NO_FILL_MSG);
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || listener == null || container == null) return;
        loaded = false;
        StubAdView view = new StubAdView(context, "百度开屏 " + placeId, "跳过", AdStubs.SPLASH_MS);
        view.onShow = () -> {
            if (listener != null) listener.onAdPresent();
        };
        view.onClick = () -> {
            if (listener != null) listener.onAdClick();
        };
        view.onClose = () -> {
            if (listener != null) listener.onAdDismissed();
        };
        view.onEnd = view.onClose;
        container.removeAllViews();
        container.addView(view);
    }

    public void destroy() {
        listener = null;
    }
}
