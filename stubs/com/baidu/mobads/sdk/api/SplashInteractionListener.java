package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu splash events (see {@link SplashAd}). */
public interface SplashInteractionListener {
    void onADLoaded();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdDismissed();

    void onAdPresent();

    void onAdFailed(String reason);

    void onAdClick();

    void onLpClosed();
}
