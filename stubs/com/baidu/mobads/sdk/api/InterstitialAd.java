/*
 * Local imitation of a Baidu interstitial: loadAd asks stub.ads.AdStubs whether the place id
 * fills, where the Baidu SDK requests an ad from its servers, and the shown ad is a plain local
 * view.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import stub.ads.AdStubs;
import stub.ads.StubAdView;

/**
 * Stand-in for a Baidu interstitial (see {@link BDAdConfig}): loadAd answers as stub.ads.AdStubs
 * decides; a ready ad shows once, full screen, with a close button.
 */
public class InterstitialAd {

    private final Context context;
    private final String placeId;
    private InterstitialAdListener listener;
    private boolean ready, destroyed;

    public InterstitialAd(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStubs.answer(AdStubs.fills(placeId), () -> {
            if (destroyed) return;
            ready = true;
            if (listener != null) listener.onAdReady();
        }, () -> {
            if (listener != null) listener.onAdFailed(AdStubs.NO_FILL_MSG);
        });
    }

    public boolean isAdReady() {
        return ready && !destroyed;
    }

    public void showAd() {
        if (context instanceof Activity) showAd((Activity) context);
    }

    public void showAd(Activity activity) {
        if (!isAdReady() || activity == null || activity.isFinishing()) return;
        ready = false;
        StubAdView view = new StubAdView(activity, "百度插屏 " + placeId, "×", 0);
        view.onShow = () -> {
            if (listener != null) listener.onAdPresent();
        };
        view.onClick = () -> {
            if (listener != null) listener.onAdClick(this);
        };
        view.onClose = () -> {
            if (listener != null) listener.onAdDismissed();
        };
        view.showFullScreen(activity);
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
