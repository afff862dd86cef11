package com.bytedance.msdk.api.v2.slot;

/** Stand-in for a GroMore interstitial request (see api.v2.GMMediationAdSdk). */
public class GMAdSlotInterstitial {

    public static class Builder {
        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public GMAdSlotInterstitial build() {
            return new GMAdSlotInterstitial();
        }
    }
}
