package ad.core.operation;

/**
 * 广告点击监听
 */
public interface AdClickListener {
    // 广告被点击
    void onAdClick();
}
