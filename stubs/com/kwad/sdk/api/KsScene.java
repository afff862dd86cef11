package com.kwad.sdk.api;

/** Stand-in for a Kuaishou ad request (see {@link KsAdSDK}). */
public class KsScene {

    long posId;
    int adNum = 1;

    public static class Builder {
        private final KsScene scene = new KsScene();

        public Builder(long posId) {
            scene.posId = posId;
        }

        /**
         * Width and height are dropped here, while the Kuaishou builder keeps them in the request.
         */
        public Builder width(int width) {
            return this;
        }

        public Builder height(int height) {
            return this;
        }

        public Builder adNum(int adNum) {
            scene.adNum = Math.max(1, adNum);
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
