package app.ads.content;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

public class ContentPageProvider {

    /**
     * 创建内容页 Fragment.
     *
     * @return Fragment.
     */
    public androidx.fragment.app.Fragment createContentFragment(String sceneId) {
        long pageScene = 0L;
        try {
            pageScene = Long.parseLong(sceneId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        KsScene scene = new KsScene.Builder(pageScene)
                .build();
        KsContentPage mKsContentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
        // 内容页加载监听，回调均为空实现
        mKsContentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
            @Override
            public void onLoadError(KsContentPage ksContentPage, String s) {
            }

            @Override
            public void onLoadFinish(KsContentPage ksContentPage, int i) {

            }

            @Override
            public void onLoadStart(KsContentPage ksContentPage, int i) {

            }
        });
        return mKsContentPage.getFragment();
    }

}
