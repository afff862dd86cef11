/*
 * Loads Baidu content-feed items through NativeCPUManager and hands back only the entries whose
 * type is not "ad". The constructor builds the manager with an id from the config manager and a
 * random 16-character user id. load then sets the request parameters and starts the fetch. The
 * inner listener wraps the kept items in BaiDuNewsProxyBean and calls notifyLoaded or
 * notifyFailed. The listener reads the autoPlay value stored by load, so load must run before
 * results arrive.
 */
package ad.baidu.feed;

import android.content.Context;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.dorromex.ad.newapi.baidu.bean.BaiDuNewsProxyBean;

import base.log.Logger;
import ad.config.AdConfigManager;
import app.shell.ad.feed.AdPlacementBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class BaiduFeedLoader extends AdPlacementBase {
    /**
     * Set by each load call and passed on with the loaded items.
     */
    public boolean autoPlay;
    public String userId;
    public NativeCPUManager cpuManager;

    public BaiduFeedLoader(Context context, String placeId) {
        setPlaceId(placeId);

        AdConfigManager mgr = AdConfigManager.getInstance();
        // The id given to NativeCPUManager comes from this config value; the placeId argument only
        // goes to setPlaceId.
        String baiduPlaceId = mgr.getSettingsSecond();

        // 他的生成规则是用UUID去掉dash，去前16位字符长度
        userId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);

        // 新建cpuManager
        cpuManager = new NativeCPUManager(context, baiduPlaceId, new CpuAdListener());
    }

    @Override
    public void load(String placeId, int adQuantity, boolean autoPlay) {
        this.autoPlay = autoPlay;

        int adQuantityNum = 0;
        try {
            // The placeId argument is parsed as an integer and passed as the second argument of
            // loadAd. A non-numeric value such as "abc" reports failure and sends no request.
            adQuantityNum = Integer.parseInt(placeId);
        } catch (Exception e) {
            notifyFailed();
            return;
        }

        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        // 自定义用户ID
        builder.setCustomUserId(this.userId);
        // Parameters are set on the manager before loadAd so that the custom user id and download
        // policy apply to this request.
        cpuManager.setRequestParameter(builder.build());

        // 设置请求超时时长
        cpuManager.setRequestTimeoutMillis(10000);

        cpuManager.loadAd(adQuantity, adQuantityNum, true);
    }

    /**
     * Forwards manager results to the placement base. Only onAdLoaded and onAdError notify it; the
     * other callbacks log or do nothing.
     */
    public class CpuAdListener implements NativeCPUManager.CPUAdListener {

        @Override
        public void onAdLoaded(List<IBasicCPUData> ads) {
            List<BaiDuNewsProxyBean> rewardAd = new ArrayList<>();
            if (null != ads) {
                // 过滤掉广告类型，只保留资讯内容
                for (IBasicCPUData data : ads) {
                    if (data != null && !"ad".equalsIgnoreCase(data.getType())) {
                        rewardAd.add(new BaiDuNewsProxyBean(data));
                    }
                }
            }
            // A null list, an empty list, or one holding only "ad" items ends in notifyFailed, so
            // callers never get an empty success.
            if (rewardAd.size() > 0) {
                notifyLoaded(rewardAd, autoPlay);
            } else {
                notifyFailed();
            }
            Logger.d("BaiDu Ad", "onAdLoaded");
        }

        @Override
        public void onAdError(String message, int code) {
            notifyFailed();
            Logger.d("BaiDu Ad", "onAdError : " + message + " code : " + code);
        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap) {

        }

        @Override
        public void onVideoDownloadSuccess() {
            Logger.d("BaiDu Ad", "onVideoDownloadSuccess");
        }

        @Override
        public void onVideoDownloadFailed() {
            Logger.d("BaiDu Ad", "onVideoDownloadFailed");
        }

        @Override
        public void onExitLp() {

        }

        @Override
        public void onDisLikeAdClick(int i, String s) {

        }
    }


}
