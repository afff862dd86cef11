/*
 * Base for each SDK adapter. startLoad stores the listener, takes the placeId from the ad source
 * and then calls the subclass loadAd. The on* methods forward SDK events to the listener and do
 * nothing when it is null. Subclasses report every failure through onAdError, which the loader
 * uses to move to the next source.
 */
package ads.reward.adapter;

import android.app.Activity;

import ad.core.RewardVideoListener;
import ad.core.AdViewConfig;
import com.jalladex.adshell.http.AdBean;

public abstract class RewardAdAdapter {

    public String placeId;
    public RewardVideoListener listener;

    public void onAdLoad() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void onAdError() {
        if (listener != null) {
            listener.onVideoError();
        }
    }

    public void onAdShown() {
        if (listener != null) {
            listener.onAdShown();
        }
    }

    public void onAdClick() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    public void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public void onRewardClose() {
        if (listener != null) {
            listener.onRewardedAdClosed();
        }
    }

    public abstract void loadAd(Activity activity);

    public void startLoad(Activity activity, AdBean.AdSource advert,
                          AdViewConfig entities, RewardVideoListener adListener) {
        this.listener = adListener;
        bindSource(advert);
        loadAd(activity);
    }

    /**
     * A null source keeps the placeId set earlier, and loadAd then uses that value or rejects it
     * when it is null.
     */
    public final void bindSource(AdBean.AdSource advert) {
        if (advert != null) {
            placeId = advert.getSdkPlaceId();
        }
    }

}
