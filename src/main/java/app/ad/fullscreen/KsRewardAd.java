/*
 * Loads a reward video through KsAdSDK and shows it on the given activity as soon as it loads. The
 * SDK id is parsed as a long position id. The first loaded ad is stored, receive is reported, and
 * its interaction listener is bound through bindAd before showing. onRewardVerify sets rewarded,
 * and page dismissal reads it to report close when the reward was earned or skip otherwise.
 * Playback start reports expose, and play errors report an error with an empty message.
 */
package app.ad.fullscreen;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import java.util.List;

public class KsRewardAd extends RewardAdBase {

    public boolean rewarded;
    public KsRewardVideoAd rewardVideoAd;

    @Override
    public void loadAd(final Activity activity, final String placeId, String sdkPlaceId) {

        // Cleared first so the field never holds an ad from an earlier load while this request is
        // pending.
        rewardVideoAd = null;
        // 广告位 id 无法解析时按 0 处理
        long posId = 0L;
        try {
            // Example: "12345" parses to 12345. "abc" throws, the trace is printed, and posId
            // keeps its default.
            posId = Long.parseLong(sdkPlaceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        KsScene scene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {

            @Override
            public void onError(int code, String msg) {
                reportError(placeId, code, msg);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                // Reset before the empty check, so even an empty result clears an earlier reward.
                rewarded = false;
                // A null or empty list returns with no report at all.
                if (list == null || list.size() <= 0) {
                    return;
                }

                rewardVideoAd = list.get(0);

                reportReceive(placeId);

                bindAd(KsRewardAd.this, rewardVideoAd, placeId);

                // Binding happens before show so the dismissal and reward callbacks are caught;
                // null is passed as the play configuration.
                rewardVideoAd.showRewardVideoAd(activity, null);
            }
        });
    }

    public static void bindAd(KsRewardAd reward, KsRewardVideoAd ksRewardVideoAd, String placeId){
        reward.bindAdListener(ksRewardVideoAd, placeId);
    }

    public final void bindAdListener(KsRewardVideoAd ksRewardVideoAd, final String placeId){
        if (ksRewardVideoAd == null){
            return;
        }

        ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                reportClick(placeId);
            }

            @Override
            public void onPageDismiss() {
                if (rewarded){
                    reportClose(placeId);
                } else {
                    reportSkip(placeId);
                }
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                // Of the two SDK integers, only the first is passed on as the error code.
                reportError(placeId, i, "");
            }

            @Override
            public void onVideoPlayEnd() {

            }

            @Override
            public void onVideoPlayStart() {
                reportExpose(placeId);
            }

            @Override
            public void onVideoSkipToEnd(long l) {

            }

            @Override
            public void onRewardVerify() {
                rewarded = true;
            }
        });
    }

}
