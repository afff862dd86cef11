package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.TTDislikeCallback;

import stub.ads.AdStubs;
import stub.ads.StubAdView;

/**
 * Stand-in for one GroMore native (express) ad (see {@link GMUnifiedNativeAd}): render() answers
 * onRenderSuccess; the express view is a plain ad view whose shown, clicked and close (dislike)
 * events reach the listeners.
 */
public class GMNativeAd {

    private final StubAdView view;
    private final int width, height;
    private GMNativeExpressAdListener listener;
    private TTDislikeCallback dislike;
    private boolean destroyed;

    GMNativeAd(Activity activity, String adUnitId, int width, int height) {
        this.width = width;
        this.height = height;
        view = new StubAdView(activity, "GroMore " + adUnitId, "×", 0);
        view.onShow = () -> {
            if (listener != null) listener.onAdShow();
        };
        view.onClick = () -> {
            if (listener != null) listener.onAdClick();
        };
        view.onClose = () -> {
            if (dislike == null) return;
            dislike.onShow();
            dislike.onSelected(0, "不感兴趣");
        };
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    /**
     * The video listener is dropped here, so no video events arrive, unlike the real ad, which
     * reports them for video creatives.
     */
    public void setVideoListener(GMVideoListener listener) {
    }

    /**
     * Fixed true here, where the real ad answers for each loaded ad.
     */
    public boolean hasDislike() {
        return true;
    }

    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) {
        dislike = callback;
    }

    /**
     * Likewise fixed true here.
     */
    public boolean isExpressAd() {
        return true;
    }

    public View getExpressView() {
        return destroyed ? null : view;
    }

    public void render() {
        AdStubs.post(() -> {
            if (!destroyed && listener != null) listener.onRenderSuccess(width, height);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
