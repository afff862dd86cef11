package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import stub.ads.AdStubs;

/**
 * Stand-in for the Baidu native (feed) ad loader (see {@link BDAdConfig}): answers three native
 * ads for the place id on the main looper, or onNoAd when stub.ads.AdStubs says it has no fill.
 */
public class BaiduNativeManager {

    private final String placeId;

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public BaiduNativeManager(Context context, String placeId) {
        this.placeId = placeId;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        AdStubs.answer(AdStubs.fills(placeId), () -> {
            List<NativeResponse> ads = new ArrayList<>();
            for (int i = 0; i < 3; i++) ads.add(new XAdNativeResponse(placeId, i));
            listener.onNativeLoad(ads);
        }, () -> listener.onNoAd(AdStubs.NO_FILL_CODE, AdStubs.NO_FILL_MSG));
    }
}
