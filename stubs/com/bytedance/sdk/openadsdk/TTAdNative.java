package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import stub.ads.AdStubs;

/**
 * Stand-in for the Pangle ad loader (see {@link TTAdSdk}): each load answers on the main looper
 * with plain ads, or with onError when {@link AdStubs} says the code id has no fill.
 */
public class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    /**
     * No video is downloaded here, so cached follows load at once, unlike the real SDK, which
     * reports cached only after the download.
     */
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        AdStubs.answer(AdStubs.fills(slot.codeId), () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.codeId);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        }, () -> listener.onError(AdStubs.NO_FILL_CODE, AdStubs.NO_FILL_MSG));
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        AdStubs.answer(AdStubs.fills(slot.codeId), () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, slot.codeId, slot.expressWidth, slot.expressHeight));
            }
            listener.onNativeExpressAdLoad(ads);
        }, () -> listener.onError(AdStubs.NO_FILL_CODE, AdStubs.NO_FILL_MSG));
    }

    /**
     * timeoutMs is ignored and onTimeout is never called here, whereas the real SDK reports a
     * timeout when loading takes longer.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
        AdStubs.answer(AdStubs.fills(slot.codeId),
                () -> listener.onSplashAdLoad(new TTSplashAd(context, slot.codeId)),
                () -> listener.onError(AdStubs.NO_FILL_CODE, AdStubs.NO_FILL_MSG));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        AdStubs.answer(AdStubs.fills(slot.codeId), () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(slot.codeId);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        }, () -> listener.onError(AdStubs.NO_FILL_CODE, AdStubs.NO_FILL_MSG));
    }
}
