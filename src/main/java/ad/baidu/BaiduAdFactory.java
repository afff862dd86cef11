/*
 * Turns an ad source whose name is "baidu" into a Baidu feed ad. A null source, a null name or any
 * other name gives null.
 */
package ad.baidu;

import com.jalladex.adshell.http.AdBean;

import ad.core.AdLoader;
import ad.core.BaseAd;

public class BaiduAdFactory extends AdLoader {
    @Override
    public BaseAd createAd(AdBean.AdSource adSource) {
        if(adSource==null){
            return null;
        }
        if(adSource.getAdSource()!=null) {
            switch (adSource.getAdSource()){
                case "baidu":
                    return new BaiduFeedAd(adSource);
                default:
                    break;
            }
        }
        return null;
    }
}
