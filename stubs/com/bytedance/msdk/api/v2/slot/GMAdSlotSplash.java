package com.bytedance.msdk.api.v2.slot;

/** Stand-in for a GroMore splash request (see api.v2.GMMediationAdSdk). */
public class GMAdSlotSplash {

    public static class Builder {
        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash();
        }
    }
}
