package com.qq.e.ads.nativ;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

import stub.ads.AdStubs;
import stub.ads.StubAdView;

/**
 * Stand-in for one GDT express ad view (see {@link NativeExpressAD}): render() fills it with a
 * plain ad view and answers onRenderSuccess; exposure, click and close reach the loader's
 * listener.
 */
public class NativeExpressADView extends FrameLayout {

    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;
    private DownloadConfirmListener confirm;
    private boolean destroyed;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener confirm) {
        this.confirm = confirm;
    }

    /** The data the ad shows; here its position id. */
    public Object getBoundData() {
        return posId;
    }

    public void render() {
        AdStubs.post(() -> {
            if (destroyed) return;
            if (getChildCount() == 0) {
                StubAdView view = new StubAdView(getContext(), "广点通模板 " + posId, "×", 0);
                view.onShow = () -> listener.onADExposure(this);
                view.onClick = () -> {
                    listener.onADClicked(this);
                    if (confirm != null && getContext() instanceof Activity) {
                        confirm.onDownloadConfirm((Activity) getContext(), 0, null, new DownloadConfirmCallBack() {
                            @Override
                            public void onConfirm() {
                                listener.onADLeftApplication(NativeExpressADView.this);
                            }

                            @Override
                            public void onCancel() {
                                // the ad stays on screen
                            }
                        });
                    }
                };
                view.onClose = () -> listener.onADClosed(this);
                addView(view);
            }
            // Rendering never fails in this stub: it answers onRenderSuccess, skipping only a
            // destroyed view, and never onRenderFail, which GDT calls when an express ad fails to
            // render.
            listener.onRenderSuccess(this);
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
