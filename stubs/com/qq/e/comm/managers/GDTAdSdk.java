package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Stand-in for the Tencent GDT (Youlianghui) ad SDK, which can't be had here. init takes the app
 * id; the ad classes under com.qq.e.ads load plain ads as stub.ads.AdStubs decides.
 */
public final class GDTAdSdk {

    public static void init(Context context, String id) {
    }
}
