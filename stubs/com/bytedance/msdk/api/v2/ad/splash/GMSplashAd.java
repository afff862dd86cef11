package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import stub.ads.AdStubs;
import stub.ads.StubAdView;

/**
 * Stand-in for a GroMore splash (see {@link GMMediationAdSdk}): without the mediation config it
 * falls back to the given Pangle request, as the real one does; loads as stub.ads.AdStubs decides;
 * showAd puts a plain ad view with a skip button in the container, which counts down
 * {@link AdStubs#SPLASH_MS} and then dismisses.
 */
public class GMSplashAd {

    private final Activity activity;
    private final String adUnitId;
    private GMSplashAdListener listener;
    private boolean loaded, destroyed;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo fallback, GMSplashAdLoadCallback callback) {
        boolean fill = GMMediationAdSdk.configLoadSuccess() ? AdStubs.fills(adUnitId)
                : fallback != null && AdStubs.fills(fallback.appId, fallback.adnSlotId);
        AdStubs.answer(fill, () -> {
            loaded = !destroyed;
            callback.onSplashAdLoadSuccess();
        }, () -> callback.onSplashAdLoadFail(new AdError()));
    }

    public void showAd(ViewGroup container) {
        if (!loaded || destroyed || container == null) {
            if (listener != null) listener.onAdShowFail(new AdError());
            return;
        }
        loaded = false;
        StubAdView view = new StubAdView(activity, "GroMore开屏 " + adUnitId, "跳过", AdStubs.SPLASH_MS);
        view.onShow = () -> {
            if (listener != null) listener.onAdShow();
        };
        view.onClick = () -> {
            if (listener != null) listener.onAdClicked();
        };
        view.onClose = () -> {
            if (listener != null) listener.onAdSkip();
        };
        view.onEnd = () -> {
            if (listener != null) listener.onAdDismiss();
        };
        container.removeAllViews();
        container.addView(view);
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
