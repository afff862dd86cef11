/*
 * Builds the template ad for a source name: "csj", "gdt", "baidu", "gromore", "operation" and "ks"
 * each map to their own ad class, while a null source, a null name or any other name gives null.
 */
package app.ads.nativead;

import com.jalladex.adshell.http.AdBean;

import ad.core.AdLoader;
import ad.core.BaseAd;

public class NativeAdFactory extends AdLoader {

    @Override
    public BaseAd createAd(AdBean.AdSource source) {

        if (source == null) {
            return null;
        }
        BaseAd ad = null;
        String adSource = source.getAdSource();
        if (adSource != null) {
            // The string switch is case-sensitive, and each call creates a new ad object for the
            // given source.
            switch (adSource) {
                case "csj":
                    ad = new TtExpressTemplate(source);
                    break;
                case "gdt":
                    ad = new GdtExpressAd(source);
                    break;
                case "baidu":
                    ad = new BaiduTemplateAd(source);
                    break;
                case "gromore":
                    ad = new GromoreNativeAd(source);
                    break;
                case "operation":
                    ad = new OperationViewTemplate(source);
                    break;
                case "ks":
                    ad = new KsFeedTemplate(source);
                    break;
                default:
                    break;
            }
        }
        return ad;
    }
}
