package com.bytedance.msdk.api.v2;

/** Stand-in for GroMore's privacy switches (see {@link GMMediationAdSdk}), overridden by the app. */
public abstract class GMPrivacyConfig {

    public boolean isCanUsePhoneState() {
        return true;
    }
}
