package com.dorromex.ad.newapi.baidu.bean;

import com.baidu.mobads.sdk.api.IBasicCPUData;

/** One news item of the Baidu content feed, as the feed list holds it. */
public class BaiDuNewsProxyBean {

    public final IBasicCPUData data;

    public BaiDuNewsProxyBean(IBasicCPUData data) {
        this.data = data;
    }
}
