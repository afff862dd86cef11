/*
 * Builds a content video fragment for an app placement by looking up its configuration in
 * AdConfigManager. Only a place of type "contentvideo" qualifies. The first non-null source named
 * "ks" supplies the SDK id passed to ContentPageProvider. Every other case, including a missing
 * place or list, returns null, so callers must handle a missing fragment.
 */
package app.ad.fragment;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import ad.config.AdConfigManager;
import app.ads.content.ContentPageProvider;

import com.jalladex.adshell.http.AdBean;

import java.util.List;

public class AdFragmentProvider {
    public Fragment createVideoFragment(String placeId) {
        AdBean.AdPlace adPlace = AdConfigManager.getInstance().getAdPlace(placeId);
        if (adPlace != null && TextUtils.equals("contentvideo", adPlace.getType())){
            List<AdBean.AdSource> adList = adPlace.getAdList();
            if (adList != null){
                for (AdBean.AdSource adSource : adList) {
                    if (adSource != null && TextUtils.equals("ks", adSource.getAdSource())) {
                        String sdkPlaceId = adSource.getSdkPlaceId();
                        return new ContentPageProvider().createContentFragment(sdkPlaceId);
                    }
                }
            }
        }
        return null;
    }
}
