package ad.core;

/**
 * Events of a reward video: loaded, shown, clicked, skipped, closed with or without the reward
 * earned, and the error after the last network failed.
 */
public interface RewardVideoListener {

    void onAdLoaded();

    void onAdSkipped();

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onRewardedAdClosed();

    void onVideoError();
}
