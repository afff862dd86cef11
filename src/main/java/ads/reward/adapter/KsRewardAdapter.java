/*
 * Loads a rewarded video from the ks SDK, which takes the place id as a number, and shows the
 * first ad it returns. loadAd checks the activity and placeId, parses the id and requests the ad.
 * When the ads arrive, it resets the rewarded flag, keeps the first ad in rewardVideoAd, reports
 * the load, attaches setInteractionListener and shows it. The interaction listener reports the
 * start of play as shown and sets rewarded on reward verification. When the page is dismissed, it
 * reads the flag to pick a rewarded close or a plain close.
 */
package ads.reward.adapter;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import java.util.List;

public class KsRewardAdapter extends RewardAdAdapter {

    public boolean rewarded;
    public KsRewardVideoAd rewardVideoAd;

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
        // Cleared first, so a failed request leaves no ad from an earlier load in the field.
        rewardVideoAd = null;
        // This local hides the placeId field. A non-numeric id is reported as an error, and
        // nothing is loaded.
        long placeId = 0L;
        try {
            placeId = Long.parseLong(this.placeId);
        } catch (Exception e) {
            e.printStackTrace();
            onAdError();
            return;
        }
        KsScene scene = new KsScene.Builder(placeId).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String s) {
                onAdError();
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                if (activity.isFinishing()) {
                    onAdError();
                    return;
                }
                rewarded = false;
                // A null or empty list, or a null first item, is reported as an error so the
                // loader can fall back. Only the first ad of the list is used.
                if (list != null && list.size() > 0) {
                    rewardVideoAd = list.get(0);
                    if (rewardVideoAd != null) {
                        onAdLoad();
                        setInteractionListener(rewardVideoAd);
                        rewardVideoAd.showRewardVideoAd(activity, null);
                    } else {
                        onAdError();
                    }
                } else {
                    onAdError();
                }
            }

            @Override
            public void onRequestResult(int code) {
            }
        });
    }

    public final void setInteractionListener(KsRewardVideoAd videoAd) {
        if (videoAd == null) {
            return;
        }
        videoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                onAdClick();
            }

            @Override
            public void onPageDismiss() {
                if (rewarded) {
                    onRewardClose();
                } else {
                    onAdClosed();
                }
            }

            @Override
            public void onVideoSkipToEnd(long l) {

            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                onAdError();
            }

            @Override
            public void onVideoPlayStart() {
                // Shown is reported when playback starts, since no separate exposure event is
                // handled here.
                onAdShown();
            }

            @Override
            public void onVideoPlayEnd() {

            }

            @Override
            public void onRewardVerify() {
                rewarded = true;
            }
        });
    }

}
