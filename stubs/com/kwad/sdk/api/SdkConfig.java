package com.kwad.sdk.api;

/** Stand-in for the Kuaishou SDK's start-up settings (see {@link KsAdSDK}). */
public class SdkConfig {

    String appId, appName;
    boolean showNotification, debug;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder showNotification(boolean show) {
            config.showNotification = show;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
