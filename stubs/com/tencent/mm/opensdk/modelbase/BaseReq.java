package com.tencent.mm.opensdk.modelbase;

/** Stand-in for a request to WeChat (see com.tencent.mm.opensdk.openapi.IWXAPI). */
public abstract class BaseReq {
}
