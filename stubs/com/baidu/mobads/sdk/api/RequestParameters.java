package com.baidu.mobads.sdk.api;

/** Stand-in for a Baidu ad request's parameters (see {@link BDAdConfig}). */
public class RequestParameters {

    /**
     * Every setting here is dropped, unlike the Baidu SDK, whose builder keeps them for the
     * request.
     */
    public static class Builder {
        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
