/*
 * Fill comes from AdStubs, not a server; loadAd gives max(1, count) ads, so a count of 0 still
 * gives one.
 */
package com.qq.e.ads.nativ.express2;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import stub.ads.AdStubs;

/** Stand-in for the GDT express 2.0 loader (see com.qq.e.comm.managers.GDTAdSdk): loads as stub.ads.AdStubs decides. */
public class NativeExpressAD2 {

    private final Context context;
    private final String posId;
    private final AdLoadListener listener;

    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> ads);

        void onNoAD(AdError error);
    }

    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(int count) {
        AdStubs.answer(AdStubs.fills(posId), () -> {
            List<NativeExpressADData2> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) ads.add(new NativeExpressADData2(context, posId));
            listener.onLoadSuccess(ads);
        }, () -> listener.onNoAD(new AdError(AdStubs.NO_FILL_CODE, AdStubs.NO_FILL_MSG)));
    }
}
