package com.bytedance.sdk.openadsdk;

import android.content.Context;

import stub.ads.AdStubs;

/**
 * Stand-in for the Pangle (CSJ) ad SDK entry point, which can't be had here. init starts the SDK (it needs an app
 * id) and answers the callback on the main looper; loads answer through {@link TTAdNative}, as
 * {@link AdStubs} decides (fill by default).
 */
public final class TTAdSdk {

    private static TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        boolean ok = context != null && adConfig != null && adConfig.appId != null && !adConfig.appId.isEmpty();
        if (ok) config = adConfig;
        AdStubs.answer(ok, callback::success, () -> callback.fail(4000, "init fail: no app id"));
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
