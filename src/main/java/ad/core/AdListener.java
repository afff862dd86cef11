package ad.core;

import android.view.View;

// 广告状态回调
public interface AdListener {
    
    // 广告加载成功
    void onAdLoaded();
    
    // 广告展示
    void onAdShow();
    
    // 广告点击
    void onAdClicked();
    
    // 广告关闭
    void onAdDismiss();
    
    // 广告出错
    void onError();
    
    // 广告视图构建完成
    void onAdRendered(View adView);
    
}
