package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle SDK's load kinds (see {@link TTAdSdk}). */
public enum TTAdLoadType {
    PRELOAD, LOAD
}
