package com.umeng.analytics;

import android.content.Context;

import stub.sdk.SdkStubs;

/** Stand-in for UMeng analytics, which can't be had here: each event is kept in stub.sdk.SdkStubs.umengEvents. */
public final class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId) {
        SdkStubs.umengEvents.add(eventId);
    }
}
