package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import stub.ads.AdStubs;
import stub.ads.StubAdView;

/**
 * Stand-in for the GDT banner view (see com.qq.e.comm.managers.GDTAdSdk): loadAD fills it with a
 * plain ad view as stub.ads.AdStubs decides; exposure, click and close come from that view.
 */
public class UnifiedBannerView extends FrameLayout {

    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStubs.answer(AdStubs.fills(posId), () -> {
            StubAdView view = new StubAdView(getContext(), "广点通横幅 " + posId, "×", 0);
            view.onShow = listener::onADExposure;
            view.onClick = listener::onADClicked;
            view.onClose = () -> {
                removeAllViews();
                listener.onADClosed();
            };
            removeAllViews();
            addView(view);
            listener.onADReceive();
        }, () -> listener.onNoAD(new AdError(AdStubs.NO_FILL_CODE, AdStubs.NO_FILL_MSG)));
    }
}
