/*
 * Base for full-screen and reward ad loaders. load stores the listener and then calls the subclass
 * loadAd, whose SDK callbacks raise events through the report methods. Each report method drops
 * the event while the listener is null. The listener is replaced on every load, so late callbacks
 * from an earlier request on the same instance reach the newest listener.
 */
package app.ad.fullscreen;

import android.app.Activity;

public abstract class RewardAdBase {
    public RewardAdListener listener;

    public abstract void loadAd(Activity activity, String placeId, String sdkPlaceId);

    public void reportClick(String placeId){
        if(listener != null){
            listener.onClick(placeId);
        }
    }

    public void reportClose(String placeId){
        if (listener != null){
            listener.onClose(placeId);
        }
    }

    public void reportError(String placeId, int code, String msg){
        if (listener != null) {
            listener.onError(placeId, code, msg);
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

    public void reportSkip(String placeId){
        if (listener != null){
            listener.onSkip(placeId);
        }
    }

    /**
     * The listener is set first so that callbacks registered by loadAd find it.
     */
    public void load(Activity activity, String placeId, String sdkPlaceId, RewardAdListener listener) {
        this.listener = listener;
        loadAd(activity, placeId, sdkPlaceId);
    }
}
