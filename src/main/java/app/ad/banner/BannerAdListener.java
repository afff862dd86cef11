/*
 * Callbacks raised by a banner loader, each carrying the app-side placement id it was loaded with.
 */
package app.ad.banner;

public interface BannerAdListener {
    void onNoAd(String placeId);
    void onExpose(String placeId);
    void onClose(String placeId);
    void onClick(String placeId);
    void onReceive(String placeId);
}
