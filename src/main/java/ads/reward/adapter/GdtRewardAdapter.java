/*
 * Loads and shows a gdt rewarded video for the adapter's placeId, building a new SDK ad object on
 * each loadAd call. The ad is shown as soon as the SDK reports it loaded. The listener sets the
 * rewarded flag on the reward event, and reads it on close to pick a rewarded close or a plain
 * close.
 */
package ads.reward.adapter;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class GdtRewardAdapter extends RewardAdAdapter {

    public RewardVideoAD rewardVideoAd;
    public boolean rewarded;

    @Override
    public void loadAd(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            onAdError();
            return;
        }
        if (placeId == null) {
            onAdError();
            return;
        }
        // The listener reads rewardVideoAd, which is assigned here before loadAD runs, so showAD
        // in onADLoad acts on this same ad.
        rewardVideoAd = new RewardVideoAD(activity, placeId, new RewardVideoADListener() {
            @Override
            public void onADClick() {
                onAdClick();
            }

            @Override
            public void onADExpose() {
                onAdShown();
            }

            @Override
            public void onADClose() {
                if (rewarded) {
                    onRewardClose();
                } else {
                    onAdClosed();
                }
            }

            @Override
            public void onADLoad() {
                if (activity.isFinishing()) {
                    onAdError();
                    return;
                }
                onAdLoad();
                // Cleared before showAD, so only an onReward for this ad can turn it true.
                rewarded = false;
                rewardVideoAd.showAD();
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onError(AdError adError) {
                // A null error is not reported, so no fallback starts for it.
                if (adError != null) {
                    onAdError();
                }
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                rewarded = true;
            }

            @Override
            public void onVideoComplete() {
            }
        });
        rewardVideoAd.loadAD();
    }

}
