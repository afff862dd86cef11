package com.bytedance.msdk.api.v2;

import android.content.Context;

/**
 * Stand-in for the GroMore (Pangle mediation) SDK, which can't be had here. initialize needs an app
 * id; from then on the mediation config counts as loaded, and the ad classes load plain ads as
 * stub.ads.AdStubs decides.
 */
public final class GMMediationAdSdk {

    private static GMAdConfig config;

    public static void initialize(Context context, GMAdConfig adConfig) {
        if (context != null && adConfig != null && adConfig.appId != null && !adConfig.appId.isEmpty()) {
            config = adConfig;
        }
    }

    public static boolean configLoadSuccess() {
        return config != null;
    }
}
