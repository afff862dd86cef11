package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

import stub.ads.AdStubs;

/** Stand-in for the GroMore native loader (see {@link GMMediationAdSdk}): loads as stub.ads.AdStubs decides. */
public class GMUnifiedNativeAd {

    private final Activity activity;
    private final String adUnitId;

    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * Fill is decided locally by AdStubs, not by a mediation request, and each fill yields
     * slot.adCount ads.
     */
    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        AdStubs.answer(GMMediationAdSdk.configLoadSuccess() && AdStubs.fills(adUnitId), () -> {
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) ads.add(new GMNativeAd(activity, adUnitId, slot.width, slot.height));
            callback.onAdLoaded(ads);
        }, () -> callback.onAdLoadedFail(new AdError()));
    }
}
