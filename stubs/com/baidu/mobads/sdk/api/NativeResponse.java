package com.baidu.mobads.sdk.api;

import android.view.View;

/** Stand-in for one Baidu native ad (see {@link BaiduNativeManager}); {@link XAdNativeResponse} is the one handed out. */
public interface NativeResponse {

    interface AdInteractionListener {
        void onAdClick();

        void onAdUnionClick();

        void onADExposed();

        void onADExposureFailed(int code);

        void onADStatusChanged();
    }

    String getTitle();

    String getDesc();

    String getImageUrl();

    void handleClick(View view);

    void registerViewForInteraction(View view, AdInteractionListener listener);

    void recordImpression(View view);
}
