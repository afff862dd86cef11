/*
 * Loads a single feed ad from the Ks SDK for the inherited place id and shows its view. startAd
 * checks the activity and place id and builds a scene whose width is the inherited dp width
 * converted to pixels. It then asks the load manager for one ad, and every failure path ends in
 * notifyError. On success, the first ad's view is detached from any old parent. Its click, show
 * and dislike events are mapped to notifyClicked, notifyShown and notifyDismissed. The view goes
 * into the container when one is set, and is always passed to notifyViewReady.
 */
package app.ads.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jalladex.adshell.http.AdBean;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import ad.core.BaseAd;
import ad.log.AdLogger;
import app.common.util.DensityUtils;

public class KsFeedTemplate extends BaseAd {
    public KsFeedTemplate(AdBean.AdSource adSource) {
        super(adSource);
    }

    @Override
    public void startAd(Activity activity, boolean b) {
        if (activity == null || activity.isFinishing()) {
            notifyError();
            return;
        }
        // If sdkPlaceId is not a valid long, an error is reported and nothing is loaded.
        long placeId = 0;
        try {
            placeId = Long.parseLong(sdkPlaceId);
        } catch (Exception e){
            e.printStackTrace();
            notifyError();
            return;
        }
        // adNum(1) asks for one ad, which matches onFeedAdLoad using only the first list entry.
        KsScene scene = new KsScene.Builder(placeId)
                .width(DensityUtils.dpToPx(activity, width))
                .height(0)
                .adNum(1)
                .build();

        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // A null load manager means no request can be made, so the failure is reported right away.
        if (loadManager == null) {
            notifyError();
            return;
        }

        loadManager.loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {

            @Override
            public void onError(int code, String msg) {
                notifyError();
                AdLogger.log("KS template error "+code + " msg " + msg);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                // A null or empty result counts as a failed load, the same as onError.
                if (list == null || list.size() == 0) {
                    notifyError();
                    return;
                }
                AdLogger.log("KS template loaded ");
                // notifyLoaded fires before the view is built or attached, so listeners learn of
                // the load before notifyViewReady.
                notifyLoaded();
                KsFeedAd ad = list.get(0);
                View adView = ad.getFeedView(activity);
                // An Android View may have only one parent, so it is detached first; otherwise
                // addView on the container would throw IllegalStateException.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeAllViews();
                }
                ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        notifyClicked();
                    }

                    @Override
                    public void onAdShow() {
                        notifyShown();
                    }

                    @Override
                    public void onDislikeClicked() {
                        notifyDismissed();
                    }
                });
                // Without a container the view is still handed to notifyViewReady, so the caller
                // can place it itself.
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                    container.removeAllViews();
                    container.addView(adView);
                }
                notifyViewReady(adView);
            }
        });
    }

    @Override
    public void displayAd(Activity activity) {

    }

    @Override
    public void destroy() {
    }
}
