package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import stub.ads.AdStubs;
import stub.ads.StubAdView;

/**
 * Stand-in for a GDT splash (see com.qq.e.comm.managers.GDTAdSdk): fetches as stub.ads.AdStubs
 * decides; shown in the container as a plain ad view with a skip button, it counts down
 * {@link AdStubs#SPLASH_MS} and then dismisses.
 */
public class SplashAD {

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener confirm) {
        // the stand-in's splash is no download ad, so it never asks
    }

    public void fetchAdOnly() {
        fetch(null);
    }

    public void fetchAndShowIn(ViewGroup container) {
        fetch(container);
    }

    private void fetch(ViewGroup container) {
        AdStubs.answer(AdStubs.fills(posId), () -> {
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            if (container != null) showAd(container);
        }, () -> listener.onNoAD(new AdError(AdStubs.NO_FILL_CODE, AdStubs.NO_FILL_MSG)));
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            listener.onNoAD(new AdError(4014, "ad not loaded"));
            return;
        }
        loaded = false;
        StubAdView view = new StubAdView(activity, "广点通开屏 " + posId, "跳过", AdStubs.SPLASH_MS);
        view.onShow = () -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(AdStubs.SPLASH_MS);
        };
        view.onClick = listener::onADClicked;
        view.onClose = listener::onADDismissed;
        view.onEnd = listener::onADDismissed;
        container.removeAllViews();
        container.addView(view);
    }
}
