package com.umeng.message;

import android.content.Context;

import stub.sdk.SdkStubs;

/** Stand-in for UMeng push, which can't be had here: each app start it would report is kept in stub.sdk.SdkStubs.umengEvents as "app_start". */
public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void onAppStart() {
        SdkStubs.umengEvents.add("app_start");
    }
}
