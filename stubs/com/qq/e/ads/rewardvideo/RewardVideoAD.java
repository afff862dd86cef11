package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import stub.ads.AdStubs;
import stub.ads.StubAdView;

/**
 * Stand-in for a GDT reward video (see com.qq.e.comm.managers.GDTAdSdk): loads as stub.ads.AdStubs
 * decides; showAD() plays it once full screen; after {@link AdStubs#VIDEO_MS} the video completes
 * and rewards; closing earlier gives no reward.
 */
public class RewardVideoAD {

    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStubs.answer(AdStubs.fills(posId), () -> {
            // Once set, loaded stays true until one showAD, with no expiry. A GDT reward video
            // carries an expiry time (getExpireTimestamp) after which it should not be shown.
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        }, () -> listener.onError(new AdError(AdStubs.NO_FILL_CODE, AdStubs.NO_FILL_MSG)));
    }

    public void showAD() {
        if (!loaded || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            listener.onError(new AdError(4014, "ad not loaded or no activity"));
            return;
        }
        loaded = false;
        StubAdView view = new StubAdView(context, "广点通激励视频 " + posId, "×", AdStubs.VIDEO_MS);
        view.onShow = () -> {
            listener.onADShow();
            listener.onADExpose();
        };
        view.onClick = listener::onADClick;
        view.onEnd = () -> {
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", UUID.randomUUID().toString());
            listener.onReward(reward);
        };
        view.onClose = listener::onADClose;
        view.showFullScreen((Activity) context);
    }
}
