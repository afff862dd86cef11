package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.view.View;

import stub.ads.AdStubs;
import stub.ads.StubAdView;

/**
 * Stand-in for one GDT express 2.0 ad (see {@link NativeExpressAD2}): render() answers
 * onRenderSuccess; the ad view is a plain one whose exposure, click and close reach the listener.
 */
public class NativeExpressADData2 {

    private final StubAdView view;
    private AdEventListener listener;

    NativeExpressADData2(Context context, String posId) {
        view = new StubAdView(context, "广点通模板 " + posId, "×", 0);
        view.onShow = () -> {
            if (listener != null) listener.onExposed();
        };
        view.onClick = () -> {
            if (listener != null) listener.onClick();
        };
        view.onClose = () -> {
            if (listener != null) listener.onAdClosed();
        };
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void render() {
        AdStubs.post(() -> {
            if (listener != null) listener.onRenderSuccess();
        });
    }

    public View getAdView() {
        return view;
    }
}
