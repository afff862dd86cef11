/*
 * Maps the source string of an AdBean.AdSource to one of six splash ad classes, each built from
 * the same adSource.
 */
package ad.splash.provider;

import ad.core.AdLoader;
import ad.core.BaseAd;
import com.jalladex.adshell.http.AdBean;

/**
 * <p>Description: 启动广告工厂类 </p>
 */
public class SplashAdFactory extends AdLoader {


    /**
     * 根据splashAds的来源 来创建加载进行加载
     *
     * @param adSource 广告来源
     * @return 广告对象
     */
    @Override
    public BaseAd createAd(AdBean.AdSource adSource) {
        if (adSource == null) {
            return null;
        }

        BaseAd splashAd = null;

        if (adSource.getAdSource() != null) {

            // Matching is exact and case-sensitive. A string outside the six cases leaves splashAd
            // null, so callers get null for a null adSource, a null source string or an unknown
            // source string.
            switch (adSource.getAdSource()) {

                case  "csj":
                    splashAd = new TtSplashAd(adSource);
                    break;

                case  "gdt":
                    splashAd = new TencentSplashAd(adSource);
                    break;

                case  "baidu":
                    splashAd =new BaiduSplashAd(adSource);
                    break;

                case  "gromore":
                    splashAd = new PangleSplashAd(adSource);
                    break;

                case  "ks":
                    splashAd =new KsSplashAd(adSource);
                    break;

                case "operation":
                    splashAd = new OperationSplashAd(adSource);
                    break;
            }
        }

        return splashAd;

    }
}
