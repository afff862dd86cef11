/*
 * Maps an ad source record to the interstitial wrapper for its network key, so AdLoader callers
 * get a BaseAd built from that same record.
 */
package ad.interstitial;

import com.jalladex.adshell.http.AdBean;

import ad.core.AdLoader;
import ad.core.BaseAd;

public class AdSourceFactory extends AdLoader {

    @Override
    public BaseAd createAd(AdBean.AdSource adSource) {
        if (adSource == null) {
            return null;
        }

        BaseAd ad = null;

        // A null key or a key not listed here leaves ad null, so callers must handle a null result
        // as well as a null source.
        if (adSource.getAdSource() != null) {
            switch (adSource.getAdSource()) {
                case "csj":
                    ad = new TableAd(adSource);
                    break;
                case "gdt":
                    ad = new GdtInterstitial(adSource);
                    break;
                case "baidu":
                    ad = new BaiduInterstitial(adSource);
                    break;
                case "ks":
                    ad = new KuaishouInterstitial(adSource);
                    break;
                case "operation":
                    ad = new OperationInterstitial(adSource);
                    break;

                // This is the last case, so it needs no break.
                case "gromore":
                    ad = new GromoreInterstitial(adSource);
            }
        }


        return ad;
    }

}
