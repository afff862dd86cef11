package com.baidu.mobads.sdk.api;

import android.view.View;

/**
 * Stand-in for the Baidu native ad the SDK hands out (see {@link BaiduNativeManager}): text made
 * from the place id, no images; a registered view reports clicks, and the first impression reports
 * exposure.
 */
public class XAdNativeResponse implements NativeResponse {

    private final String placeId;
    private final int index;
    private AdInteractionListener listener;
    private boolean exposed;

    XAdNativeResponse(String placeId, int index) {
        this.placeId = placeId;
        this.index = index;
    }

    @Override
    public String getTitle() {
        return "百度广告 " + placeId + " #" + (index + 1);
    }

    @Override
    public String getDesc() {
        return "广告位 " + placeId;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public void handleClick(View view) {
        if (listener != null) listener.onAdClick();
    }

    @Override
    public void registerViewForInteraction(View view, AdInteractionListener listener) {
        this.listener = listener;
        view.setOnClickListener(this::handleClick);
    }

    @Override
    public void recordImpression(View view) {
        if (exposed) return;
        exposed = true;
        if (listener != null) listener.onADExposed();
    }
}
