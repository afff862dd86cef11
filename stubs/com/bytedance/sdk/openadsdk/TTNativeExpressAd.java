package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import stub.ads.AdStubs;
import stub.ads.StubAdView;

/**
 * Stand-in for a Pangle express (template) ad (see {@link TTAdSdk}): render() answers
 * onRenderSuccess with a plain ad view; shown, clicked and the close button (dislike, or dismiss
 * for an interstitial) follow what happens to that view.
 */
public class TTNativeExpressAd {

    private final StubAdView view;
    private final float width, height;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private boolean interstitial, destroyed;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, String codeId, float width, float height) {
        this.width = width;
        this.height = height;
        view = new StubAdView(context, "穿山甲 " + codeId, "×", 0);
        view.onShow = () -> {
            if (listener != null) listener.onAdShow(view, 0);
        };
        view.onClick = () -> {
            if (listener != null) listener.onAdClicked(view, 0);
        };
        view.onClose = () -> {
            if (interstitial) {
                if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
            } else if (dislike != null) {
                dislike.onShow();
                dislike.onSelected(0, "不感兴趣", false);
            }
        };
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    /**
     * Ignored here; the real ad uses this interval to rotate banner creatives.
     */
    public void setSlideIntervalTime(int ms) {
    }

    public View getExpressAdView() {
        return view;
    }

    /**
     * Rendering always succeeds here, so onRenderFail is never called, while the real template
     * render can fail.
     */
    public void render() {
        AdStubs.post(() -> {
            if (!destroyed && listener != null) listener.onRenderSuccess(view, width, height);
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        if (destroyed || view.getParent() != null) return;
        interstitial = true;
        view.showFullScreen(activity);
    }

    public void destroy() {
        destroyed = true;
    }
}
