package com.bytedance.msdk.api.v2.slot;

/** Stand-in for a GroMore interstitial request (see api.v2.GMMediationAdSdk). */
public class GMAdSlotInterstitial {

    public int width, height;

    public static class Builder {
        private final GMAdSlotInterstitial slot = new GMAdSlotInterstitial();

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public GMAdSlotInterstitial build() {
            return slot;
        }
    }
}
