package app.shell.ad.feed;

import java.util.List;

/**
 * Base of a feed content loader for one place: a subclass loads a page and reports the items, or
 * the failure, to the feed's listener.
 */
public abstract class AdPlacementBase {

    public interface FeedListener {
        void onLoaded(List<?> items, boolean autoPlay);

        void onFailed();
    }

    public String placeId;
    public FeedListener listener;

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setListener(FeedListener listener) {
        this.listener = listener;
    }

    public abstract void load(String placeId, int adQuantity, boolean autoPlay);

    public void notifyLoaded(List<?> items, boolean autoPlay) {
        if (listener != null) {
            listener.onLoaded(items, autoPlay);
        }
    }

    public void notifyFailed() {
        if (listener != null) {
            listener.onFailed();
        }
    }
}
