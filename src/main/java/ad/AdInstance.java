/*
 * Keeps one loader and the place type it was built for across calls, so loads of the same type
 * reuse it and a change of type tears down the old one first. Each load resolves the place id to a
 * place, makes sure a matching loader exists, then hands it the place's ad list with a wrapping
 * listener. The wrapper carries the place id with each event it forwards. showAd and showSplash
 * take exactly the loadAd path.
 */
package ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.jalladex.adshell.http.AdBean;

import ad.config.AdConfigManager;
import ad.core.AdListener;
import ad.core.AdLoader;
import ad.core.AdViewConfig;
import adsdk.AdManager;
import app.user.UserManager;
import bridge.stats.StatisticsManager;
import bridge.tracking.TrackingManager;

/**
 * Shows the ad of one place on a page: looks the place up in the ad config, picks the loader for
 * the place's type and runs its network waterfall. A missing place (ads off) or a VIP user gets
 * onError at once. Each event also reaches the app-wide listener of AdManager; shows and clicks
 * go to the app's trackers (TrackingManager), load results to its statistics (StatisticsManager).
 */
public abstract class AdInstance {

    /**
     * The loader built for factoryType; null before the first load, after destroy, or when the
     * subclass returned no loader for the type.
     */
    public AdLoader factory;
    public String factoryType;

    public abstract AdLoader createFloatFactory();

    /**
     * Gets every place type except "float"; may return null, which loadAd turns into onError.
     */
    public abstract AdLoader createFactory(String type);

    public void loadAd(final Activity activity, final AdViewConfig config, final AdListener listener) {
        // A null config gives a null place id, which goes to the lookup as is.
        final String placeId = config != null ? config.getPlaceId() : null;
        AdBean.AdPlace place = AdConfigManager.getInstance().getAdPlace(placeId);
        if (place == null || UserManager.getInstance().isVip()) {
            if (listener != null) listener.onError();
            return;
        }
        String type = place.getType();
        // Builds a loader only when none exists or the type changed. TextUtils.equals counts two
        // nulls as equal. Example: last type "banner", now "float" means destroy,
        // createFloatFactory, factoryType = "float".
        if (factory == null || !TextUtils.equals(type, factoryType)) {
            destroy();
            factory = "float".equals(type) ? createFloatFactory() : createFactory(type);
            // Set even when the new loader is null, so the next call of that type tries again
            // because factory is null.
            factoryType = type;
        }
        if (factory == null) {
            if (listener != null) listener.onError();
            return;
        }
        // placeId is captured here, so every forwarded event names the place this load was for.
        factory.loadAds(activity, config, place.getAdList(), new AdListener() {
            @Override
            public void onAdLoaded() {
                // Statistics see only load results (here and in onError); shows and clicks go to
                // tracking instead.
                StatisticsManager.getInstance().onLoad(placeId, true);
                if (listener != null) listener.onAdLoaded();
            }

            @Override
            public void onAdShow() {
                // The event name is the prefix plus the place id, e.g. place "home_banner" gives
                // "ad_show_home_banner".
                TrackingManager.getInstance().track("ad_show_" + placeId);
                // appListener() is read at each event, so a listener set on AdManager after loadAd
                // still gets later events.
                if (appListener() != null) appListener().onAdShow(placeId);
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onAdClicked() {
                TrackingManager.getInstance().track("ad_click_" + placeId);
                if (appListener() != null) appListener().onAdClick(placeId);
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onAdDismiss() {
                if (appListener() != null) appListener().onAdClose(placeId);
                if (listener != null) listener.onAdDismiss();
            }

            @Override
            public void onError() {
                StatisticsManager.getInstance().onLoad(placeId, false);
                if (appListener() != null) appListener().onAdError(placeId);
                if (listener != null) listener.onError();
            }

            @Override
            public void onAdRendered(View adView) {
                // Goes only to the caller's listener, with no tracking or app-wide report.
                if (listener != null) listener.onAdRendered(adView);
            }
        });
    }

    private static app.core.ad.listener.AdListener appListener() {
        return AdManager.getInstance().getAdListener();
    }

    public void showAd(Activity activity, AdViewConfig config, AdListener listener) {
        loadAd(activity, config, listener);
    }

    public void showSplash(Activity activity, AdViewConfig config, AdListener listener) {
        loadAd(activity, config, listener);
    }

    /**
     * Calling it again does nothing more; factoryType is kept, but the null factory forces a new
     * loader on the next load.
     */
    public void destroy() {
        if (factory != null) {
            factory.destroy();
            factory = null;
        }
    }
}
