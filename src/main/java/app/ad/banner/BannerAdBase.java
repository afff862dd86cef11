/*
 * Common base for banner ad loaders. load stores the listener and container, then hands the
 * request to the subclass loadAd. The SDK callbacks in that subclass later raise events through
 * the report methods and clearContainer. Each report method passes the app-side placeId to the
 * listener and does nothing while the listener is null, so subclasses never check it. Both fields
 * are overwritten on every load, so a reused instance reports only to its latest caller.
 */
package app.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class BannerAdBase {

    public BannerAdListener listener;
    public ViewGroup container;

    public abstract void loadAd(Activity activity, ViewGroup container, String placeId, String sdkPlaceId);

    public void reportFail(String placeId){
        if(listener != null){
            listener.onNoAd(placeId);
        }
    }

    public void reportClick(String placeId){
        if (listener != null){
            listener.onClick(placeId);
        }
    }

    public void reportClose(String placeId){
        if (listener != null){
            listener.onClose(placeId);
        }
    }

    public void reportExpose(String placeId){
        if (listener != null){
            listener.onExpose(placeId);
        }
    }

    public void reportReceive(String placeId){
        if (listener != null){
            listener.onReceive(placeId);
        }
    }

    /**
     * Empties and hides the container, undoing what subclasses do when a banner renders.
     */
    public void clearContainer(){
        if (container != null){
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    /**
     * The fields are set before loadAd because the SDK callbacks it registers read them.
     */
    public void load(Activity activity, ViewGroup container, String placeId, String sdkPlaceId, BannerAdListener listener) {
        this.listener = listener;
        this.container = container;
        loadAd(activity, container, placeId, sdkPlaceId);
    }
}
