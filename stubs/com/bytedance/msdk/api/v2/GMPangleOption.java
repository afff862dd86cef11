package com.bytedance.msdk.api.v2;

/** Stand-in for GroMore's Pangle options (see {@link GMMediationAdSdk}); the app sets none. */
public class GMPangleOption {

    public static class Builder {
        public GMPangleOption build() {
            return new GMPangleOption();
        }
    }
}
