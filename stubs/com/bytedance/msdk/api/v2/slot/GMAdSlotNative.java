package com.bytedance.msdk.api.v2.slot;

/** Stand-in for a GroMore native request (see api.v2.GMMediationAdSdk). */
public class GMAdSlotNative {

    public int width, height, adCount = 1;

    public static class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        /**
         * Ignored here; the real builder keeps the style type.
         */
        public Builder setAdStyleType(int type) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = Math.max(1, count);
            return this;
        }

        public GMAdSlotNative build() {
            return slot;
        }
    }
}
