package app.ad.fullscreen;

/**
 * Events raised by full-screen loaders, each with the app placement id; onError also carries the
 * SDK code and message.
 */
public interface RewardAdListener {
    void onReceive(String placeId);
    void onClose(String placeId);
    void onSkip(String placeId);
    void onError(String placeId, int code, String msg);
    void onExpose(String placeId);
    void onClick(String placeId);
}
