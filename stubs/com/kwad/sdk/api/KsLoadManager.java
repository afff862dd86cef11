/*
 * Each load here is decided locally by AdStubs rather than by the Kuaishou ad server, and a
 * position id of 0 never fills.
 */
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

import stub.ads.AdStubs;

/**
 * Stand-in for the Kuaishou ad loader (see {@link KsAdSDK}): each load answers on the main looper
 * with plain ads, or with onError when stub.ads.AdStubs says the position id has no fill.
 */
public class KsLoadManager {

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);

        void onRequestResult(int adNumber);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    private static boolean fills(KsScene scene) {
        return scene.posId != 0 && AdStubs.fills(String.valueOf(scene.posId));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        AdStubs.answer(fills(scene), () -> {
            // The stub always reports exactly one ad for this load, whatever the scene asks for.
            listener.onRequestResult(1);
            List<KsInterstitialAd> ads = new ArrayList<>();
            ads.add(new KsInterstitialAd(scene.posId));
            listener.onInterstitialAdLoad(ads);
        }, () -> listener.onError(AdStubs.NO_FILL_CODE, AdStubs.NO_FILL_MSG));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        AdStubs.answer(fills(scene), () -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.posId));
        }, () -> listener.onError(AdStubs.NO_FILL_CODE, AdStubs.NO_FILL_MSG));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        AdStubs.answer(fills(scene), () -> {
            listener.onRequestResult(1);
            List<KsRewardVideoAd> ads = new ArrayList<>();
            ads.add(new KsRewardVideoAd(scene.posId));
            listener.onRewardVideoAdLoad(ads);
        }, () -> listener.onError(AdStubs.NO_FILL_CODE, AdStubs.NO_FILL_MSG));
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        AdStubs.answer(fills(scene), () -> {
            List<KsFeedAd> ads = new ArrayList<>();
            // Gives exactly adNum ads, so an adNum of 0 gives an empty list.
            for (int i = 0; i < scene.adNum; i++) ads.add(new KsFeedAd(scene.posId));
            listener.onFeedAdLoad(ads);
        }, () -> listener.onError(AdStubs.NO_FILL_CODE, AdStubs.NO_FILL_MSG));
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(scene.posId, fills(scene));
    }
}
