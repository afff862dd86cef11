package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Stand-in for the WeChat open SDK's API (see {@link WXAPIFactory}). */
public interface IWXAPI {
    boolean sendReq(BaseReq req);
}
