package com.bytedance.msdk.api.v2.slot;

/** Stand-in for a GroMore splash request (see api.v2.GMMediationAdSdk). */
public class GMAdSlotSplash {

    public int width, height;

    public static class Builder {
        private final GMAdSlotSplash slot = new GMAdSlotSplash();

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public GMAdSlotSplash build() {
            return slot;
        }
    }
}
