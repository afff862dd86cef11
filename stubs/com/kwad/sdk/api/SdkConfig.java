package com.kwad.sdk.api;

/** Stand-in for the Kuaishou SDK's start-up settings (see {@link KsAdSDK}). */
public class SdkConfig {

    String appId;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        /**
         * App name, notification and debug settings are dropped here, where the Kuaishou builder
         * keeps them; only the app id is kept, and KsAdSDK.init needs it non-empty.
         */
        public Builder appName(String appName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
