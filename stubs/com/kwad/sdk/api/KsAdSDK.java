package com.kwad.sdk.api;

import android.content.Context;

/**
 * Stand-in for the Kuaishou ad SDK, which can't be had here. Until init (with an app id) there is
 * no load manager, as with the real one; its loads answer plain ads as stub.ads.AdStubs decides.
 */
public final class KsAdSDK {

    private static KsLoadManager loadManager;

    public static void init(Context context, SdkConfig config) {
        if (context != null && config != null && config.appId != null && !config.appId.isEmpty()) {
            loadManager = new KsLoadManager();
        }
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
