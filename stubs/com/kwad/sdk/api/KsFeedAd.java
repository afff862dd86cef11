/*
 * In this stub the feed view is built once and reused, shows fixed text, and its close button
 * counts as dislike.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import stub.ads.StubAdView;

/**
 * Stand-in for a Kuaishou feed (template) ad (see {@link KsLoadManager}): a plain ad view; its
 * close button is the dislike.
 */
public class KsFeedAd {

    private final long posId;
    private StubAdView view;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    KsFeedAd(long posId) {
        this.posId = posId;
    }

    public View getFeedView(Context context) {
        if (view == null) {
            view = new StubAdView(context, "快手信息流 " + posId, "×", 0);
            view.onShow = () -> {
                if (listener != null) listener.onAdShow();
            };
            view.onClick = () -> {
                if (listener != null) listener.onAdClicked();
            };
            view.onClose = () -> {
                if (listener != null) listener.onDislikeClicked();
            };
        }
        return view;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
