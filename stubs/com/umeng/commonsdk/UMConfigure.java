package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for UMeng's common SDK start-up, which can't be had here: takes the app key and channel.
 * What UMeng would send is kept in stub.sdk.SdkStubs.umengEvents (see com.umeng.analytics.MobclickAgent).
 */
public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String key, String channelName) {
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
    }
}
