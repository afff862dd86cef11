package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import stub.ads.AdStubs;
import stub.ads.StubAdView;

/**
 * Stand-in for a GDT interstitial (see com.qq.e.comm.managers.GDTAdSdk): loadAD answers as
 * stub.ads.AdStubs decides; show() puts the received ad full screen once, with a close button.
 */
public class UnifiedInterstitialAD {

    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private DownloadConfirmListener confirm;
    private boolean received, destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener confirm) {
        this.confirm = confirm;
    }

    public void loadAD() {
        AdStubs.answer(AdStubs.fills(posId), () -> {
            if (destroyed) return;
            received = true;
            // Only onADReceive is answered here. onRenderSuccess and onVideoCached are never
            // called, whereas GDT reports a rendered interstitial through onRenderSuccess.
            listener.onADReceive();
        }, () -> listener.onNoAD(new AdError(AdStubs.NO_FILL_CODE, AdStubs.NO_FILL_MSG)));
    }

    public void show() {
        if (!received || destroyed || activity.isFinishing()) return;
        received = false;
        StubAdView view = new StubAdView(activity, "广点通插屏 " + posId, "×", 0);
        view.onShow = () -> {
            listener.onADOpened();
            listener.onADExposure();
        };
        view.onClick = () -> {
            listener.onADClicked();
            if (confirm != null) confirm.onDownloadConfirm(activity, 0, null, new DownloadConfirmCallBack() {
                @Override
                public void onConfirm() {
                    listener.onADLeftApplication();
                }

                @Override
                public void onCancel() {
                    // the ad stays on screen
                }
            });
        };
        view.onClose = listener::onADClosed;
        view.showFullScreen(activity);
    }

    public void destroy() {
        destroyed = true;
    }
}
