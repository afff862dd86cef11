package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu interstitial events (see {@link InterstitialAd}). */
public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdClick(InterstitialAd ad);

    void onAdDismissed();

    void onAdFailed(String reason);
}
