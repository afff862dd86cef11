/*
 * Shows a plain full-screen view instead of a mediated interstitial, and whether it fills is
 * decided locally by AdStubs rather than by an ad request.
 */
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

import stub.ads.AdStubs;
import stub.ads.StubAdView;

/**
 * Stand-in for a GroMore interstitial (see {@link GMMediationAdSdk}): loads as stub.ads.AdStubs
 * decides; a loaded ad is ready until shown once, full screen, with a close button.
 */
public class GMInterstitialAd {

    private final String adUnitId;
    private GMInterstitialAdListener listener;
    private boolean ready, destroyed;

    public GMInterstitialAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotInterstitial slot, GMInterstitialAdLoadCallback callback) {
        AdStubs.answer(GMMediationAdSdk.configLoadSuccess() && AdStubs.fills(adUnitId), () -> {
            ready = !destroyed;
            callback.onInterstitialLoad();
        }, () -> callback.onInterstitialLoadFail(new AdError()));
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void showAd(Activity activity) {
        if (!isReady() || activity == null) {
            if (listener != null) listener.onInterstitialShowFail(new AdError());
            return;
        }
        ready = false;
        StubAdView view = new StubAdView(activity, "GroMore插屏 " + adUnitId, "×", 0);
        view.onShow = () -> {
            if (listener != null) listener.onInterstitialShow();
        };
        view.onClick = () -> {
            if (listener != null) listener.onInterstitialAdClick();
        };
        view.onClose = () -> {
            if (listener != null) listener.onInterstitialClosed();
        };
        view.showFullScreen(activity);
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
