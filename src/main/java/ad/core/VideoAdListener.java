package ad.core;

/**
 * The reward-video listener of a page: the video events, and onVideoSkipped when no video is
 * needed (a VIP user).
 */
public interface VideoAdListener extends RewardVideoListener {

    void onVideoSkipped();
}
