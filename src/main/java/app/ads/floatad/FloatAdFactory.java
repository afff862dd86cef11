/*
 * Builds the float-ad object for a source: only "baidu" gives a BaiduFloatAd, while a null source,
 * a null name or any other name gives null.
 */
package app.ads.floatad;

import com.jalladex.adshell.http.AdBean;

import ad.core.AdLoader;
import ad.core.BaseAd;

public class FloatAdFactory extends AdLoader {

    @Override
    public BaseAd createAd(AdBean.AdSource source) {

        if (source == null) {
            return null;
        }
        BaseAd ad = null;
        String adSource = source.getAdSource();
        if (adSource != null) {
            switch (adSource) {
                case "baidu":
                    ad = new BaiduFloatAd(source);
                    break;
                default:
                    break;
            }
        }
        return ad;
    }
}
