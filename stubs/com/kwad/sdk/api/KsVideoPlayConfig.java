package com.kwad.sdk.api;

/** Stand-in for the Kuaishou video play settings (see {@link KsAdSDK}). */
public class KsVideoPlayConfig {

    boolean videoSoundEnable, showLandscape;

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder videoSoundEnable(boolean enable) {
            config.videoSoundEnable = enable;
            return this;
        }

        public Builder showLandscape(boolean landscape) {
            config.showLandscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
