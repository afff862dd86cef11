package com.bx.xmsdk;

import android.app.Application;

/**
 * Stand-in for the XiaoMan operation-ad SDK, which can't be had here. It takes the app's settings
 * and its exposure and click reports, and has no server to send them to.
 */
public final class XMSdk {

    public static void setDebug(boolean on) {
    }

    public static void init(Application application, String key, String secret) {
    }

    public static void exposure(String uuid, String placeId, String placeMaterialId, String materialId) {
    }

    public static void click(String uuid, String placeId, String placeMaterialId, String materialId) {
    }
}
