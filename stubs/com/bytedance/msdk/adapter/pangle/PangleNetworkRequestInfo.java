package com.bytedance.msdk.adapter.pangle;

/**
 * Stand-in for GroMore's Pangle fallback request (app id and code id a splash falls back to when
 * the mediation config is not there yet).
 */
public class PangleNetworkRequestInfo {

    public final String appId, adnSlotId;

    public PangleNetworkRequestInfo(String appId, String adnSlotId) {
        this.appId = appId;
        this.adnSlotId = adnSlotId;
    }
}
