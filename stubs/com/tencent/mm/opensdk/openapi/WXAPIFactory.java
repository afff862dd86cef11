package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import stub.sdk.SdkStubs;

/**
 * Stand-in for the WeChat open SDK, which can't be had here: WeChat is not on this device, so a
 * request is only kept (in stub.sdk.SdkStubs.wechatRequests) and sendReq answers false; nothing is
 * ever paid.
 */
public final class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> {
            SdkStubs.wechatRequests.add(req);
            return false;
        };
    }
}
