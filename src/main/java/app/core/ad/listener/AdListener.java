package app.core.ad.listener;

/**
 * App-wide listener of ad events, set on adsdk.AdManager: every ad shown through an AdInstance
 * reports here with its place id. All methods default to doing nothing.
 */
public interface AdListener {

    default void onAdShow(String placeId) {
    }

    default void onAdClick(String placeId) {
    }

    default void onAdClose(String placeId) {
    }

    default void onAdError(String placeId) {
    }
}
