/*
 * Loads a Tencent reward video and plays it once loaded. The rewarded flag is reset on load and
 * set by onReward. On close it decides between reporting close (reward earned) and skip (closed
 * without reward).
 */
package app.ad.fullscreen;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class GdtRewardAd extends RewardAdBase {

    public RewardVideoAD rewardVideoAd;
    /**
     * Shared by the callbacks of the current ad; onADLoad resets it for each new load.
     */
    public boolean rewarded;

    @Override
    public void loadAd(Activity activity, final String placeId, String sdkPlaceId) {

        rewardVideoAd = new RewardVideoAD(activity, sdkPlaceId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                reportReceive(placeId);
                // The flag is reset for each load, so a reward from an earlier ad on this instance
                // cannot turn a later early exit into a close.
                rewarded = false;

                rewardVideoAd.showAD();
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {
                reportExpose(placeId);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                rewarded = true;
            }

            @Override
            public void onADClick() {
                reportClick(placeId);
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onADClose() {
                // Example: the user closes before onReward fires, so rewarded is still false and
                // onSkip is reported.
                if (rewarded){
                    reportClose(placeId);
                } else {
                    reportSkip(placeId);
                }
            }

            @Override
            public void onError(AdError adError) {
                // Errors that arrive without an AdError object are dropped.
                if(adError != null){
                    reportError(placeId, adError.getErrorCode(), adError.getErrorMsg());
                }
            }
        });
        rewardVideoAd.loadAD();
    }
}
