/*
 * An immutable set of values copied once from a Builder. Only build() reaches the private
 * constructor, and each field is copied at that moment. Later setter calls on the same builder
 * never change a config that was already built. Every getter returns one field as it was stored.
 */
package adsdk;

/**
 * The app's ids and keys for the ad SDKs, set once at start (WeatherApp.initAdSdk) and read through
 * AdConfigManager's settings getters: first = app name, second = app id, third = app key, fourth =
 * secondary app id, fifth = tertiary app id, sixth = channel key, seventh = channel secret; the flag
 * is the debug mode and the service helper the keep-alive service callback.
 */
public class AdSdkConfig {

    private final String appName;
    private final String appId;
    private final String appKey;
    private final String secondaryAppId;
    private final String tertiaryAppId;
    private final String channelKey;
    private final String channelSecret;
    private final boolean debugMode;
    private final ServiceStartCallback serviceStartCallback;

    /**
     * Copies each builder field into a final field; a builder reused afterwards does not reach
     * back into this object.
     */
    private AdSdkConfig(Builder builder) {
        appName = builder.appName;
        appId = builder.appId;
        appKey = builder.appKey;
        secondaryAppId = builder.secondaryAppId;
        tertiaryAppId = builder.tertiaryAppId;
        channelKey = builder.channelKey;
        channelSecret = builder.channelSecret;
        debugMode = builder.debugMode;
        serviceStartCallback = builder.serviceStartCallback;
    }

    /**
     * The numbered getters follow the field order, from appName for getFirst to channelSecret for
     * getSeventh.
     */
    public String getFirst() {
        return appName;
    }

    public String getSecond() {
        return appId;
    }

    public String getThird() {
        return appKey;
    }

    public String getFourth() {
        return secondaryAppId;
    }

    public String getFifth() {
        return tertiaryAppId;
    }

    public String getSixth() {
        return channelKey;
    }

    public String getSeventh() {
        return channelSecret;
    }

    /**
     * False unless the builder's setDebugMode(true) was called.
     */
    public boolean isFlagSet() {
        return debugMode;
    }

    /**
     * Null when setServiceStartCallback was never called, since the builder starts it unset.
     */
    public ServiceStartCallback getServiceHelper() {
        return serviceStartCallback;
    }

    /**
     * Each setter stores one value and returns this, so calls chain; setting a field twice keeps
     * the last value.
     */
    public static class Builder {
        /**
         * The string fields start empty rather than null, so a field never set reads back empty; a
         * setter may still store null.
         */
        private String appName = "";
        private String appId = "";
        private String appKey = "";
        private String secondaryAppId = "";
        private String tertiaryAppId = "";
        private String channelKey = "";
        private String channelSecret = "";
        /**
         * False unless set.
         */
        private boolean debugMode;
        private ServiceStartCallback serviceStartCallback;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setSecondaryAppId(String secondaryAppId) {
            this.secondaryAppId = secondaryAppId;
            return this;
        }

        public Builder setTertiaryAppId(String tertiaryAppId) {
            this.tertiaryAppId = tertiaryAppId;
            return this;
        }

        public Builder setChannelKey(String channelKey) {
            this.channelKey = channelKey;
            return this;
        }

        public Builder setChannelSecret(String channelSecret) {
            this.channelSecret = channelSecret;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setServiceStartCallback(ServiceStartCallback serviceStartCallback) {
            this.serviceStartCallback = serviceStartCallback;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can yield
         * several configs.
         */
        public AdSdkConfig build() {
            return new AdSdkConfig(this);
        }
    }
}
