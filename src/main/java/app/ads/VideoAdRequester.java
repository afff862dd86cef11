/*
 * Routes a rewarded-video request. VIP users get onVideoSkipped, a place ID unknown to
 * AdConfigManager gets onVideoError, and otherwise the place's source list is passed to a
 * RewardAdLoader that is created once and reused.
 */
package app.ads;

import android.app.Activity;

import com.jalladex.adshell.http.AdBean;

import java.util.List;

import ad.config.AdConfigManager;
import ad.core.AdViewConfig;
import ad.core.VideoAdListener;
import ads.reward.adapter.RewardAdLoader;
import app.user.UserManager;

public class VideoAdRequester {

    public RewardAdLoader videoDispatcher;

    public void showVideoAd(Activity activity, AdViewConfig config, VideoAdListener listener) {

        UserManager userManager = UserManager.getInstance();
        // The VIP check runs before any config lookup, so VIP users never trigger a load; a null
        // listener is tolerated.
        if (userManager.isVip()) {
            if (listener != null) {
                listener.onVideoSkipped();
            }
            return;
        }
        // config is dereferenced without a check, so it must not be null.
        String adPlaceId = config.getPlaceId();
        AdConfigManager configManager = AdConfigManager.getInstance();
        AdBean.AdPlace adPlace = configManager.getAdPlace(adPlaceId);
        if (adPlace == null) {
            if (listener != null) {
                listener.onVideoError();
            }
            return;
        }

        // Created lazily and kept in the public field, so later calls reuse the same loader.
        if (videoDispatcher == null) {
            videoDispatcher = new RewardAdLoader();
        }
        List<AdBean.AdSource> adList = adPlace.getAdList();
        videoDispatcher.loadAll(activity, config, adList, listener);
    }

}
