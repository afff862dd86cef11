package com.qq.e.ads.nativ.express2;

/** Stand-in for the GDT express 2.0 ad events (see {@link NativeExpressADData2}). */
public interface AdEventListener {
    void onClick();

    void onExposed();

    void onRenderSuccess();

    void onRenderFail();

    void onAdClosed();
}
