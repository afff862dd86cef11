package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * Stand-in for the Baidu Mobads SDK start-up, which can't be had here: it takes the app id and has
 * nothing to start. The ad classes of this package load plain ads as stub.ads.AdStubs decides.
 */
public class BDAdConfig {

    public void init() {
    }

    public static class Builder {
        public Builder setAppsid(String appsid) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
