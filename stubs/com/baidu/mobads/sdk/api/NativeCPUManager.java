package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import stub.ads.AdStubs;

/**
 * Stand-in for the Baidu content (CPU) feed loader (see {@link BDAdConfig}): a page answers ten
 * items of the channel, every fifth an ad when ads are asked for, on the main looper; no fill (per
 * stub.ads.AdStubs, on the app id or the channel id) answers onAdError.
 */
public class NativeCPUManager {

    private final String appsid;
    private final CPUAdListener listener;
    private CPUAdRequest request;

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> items);

        void onAdError(String message, int code);

        void onLpCustomEventCallBack(HashMap<String, Object> event);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onExitLp();

        void onDisLikeAdClick(int position, String reason);
    }

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.appsid = appsid;
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    public void setRequestTimeoutMillis(int ms) {
    }

    public void loadAd(int pageIndex, int channelId, boolean showAd) {
        AdStubs.answer(request != null && AdStubs.fills(appsid, String.valueOf(channelId)), () -> {
            List<IBasicCPUData> items = new ArrayList<>();
            for (int i = 1; i <= 10; i++) {
                boolean ad = showAd && i % 5 == 0;
                String title = (ad ? "广告" : "资讯") + " 频道" + channelId + " 第" + pageIndex + "页 " + i;
                items.add(new Item(ad ? "ad" : "news", title));
            }
            listener.onAdLoaded(items);
        }, () -> listener.onAdError(AdStubs.NO_FILL_MSG, AdStubs.NO_FILL_CODE));
    }

    private static final class Item implements IBasicCPUData {
        private final String type, title;

        Item(String type, String title) {
            this.type = type;
            this.title = title;
        }

        @Override
        public String getType() {
            return type;
        }

        @Override
        public String getTitle() {
            return title;
        }
    }
}
