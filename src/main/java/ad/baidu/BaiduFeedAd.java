/*
 * Loads a Baidu feed ad into a container view and reports each stage through the notify methods
 * inherited from BaseAd. startAd first checks the activity and the container, can set the
 * container's width, and then asks a native manager for feed ads using a download-confirm policy.
 * A non-empty result is wrapped in a TextAdView that replaces the container's children. The close
 * button on that view hides the container and reports a dismissal. A load failure, an empty list
 * and a no-ad callback each report an error.
 */
package ad.baidu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.jalladex.adshell.http.AdBean;
import com.dorromex.ad.core.textad.looperview.TextAdView;

import ad.core.BaseAd;

import java.util.List;

public class BaiduFeedAd extends BaseAd {

    public BaiduFeedAd(AdBean.AdSource adSource) {
        super(adSource);
    }

    /**
     * A null or finishing activity, or a missing container, reports an error.
     */
    @Override
    public void startAd(final Activity activity, boolean isOpenPlace) {
        if(activity!=null&&!activity.isFinishing()) {
            if (container == null) {
                notifyError();
                return;
            }
            // A width of 0 leaves the container's layout width as it is. The width is only applied
            // when the parent is a RelativeLayout, because the cast needs RelativeLayout params.
            if(width!=0){
                if(container.getParent()instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
                    layoutParams.width = width;
                }
            }
            // A fresh manager is built on each call, keyed by the inherited SDK place id.
            BaiduNativeManager mBaiduNativeManager = new BaiduNativeManager(activity,sdkPlaceId);
            RequestParameters requestParameters = new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(1)
                    .build();
            mBaiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
                @Override
                public void onNativeFail(int code, String message) {
                    notifyError();
                }

                @Override
                public void onNativeLoad(List<NativeResponse> list) {
                    if(list!=null&&list.size()>0) {
                        notifyLoaded();
                        // 通过 TextAdView 绑定广告数据
                        TextAdView adView = new TextAdView(activity);
                        // Closing hides the container instead of removing the ad view. Dismissal
                        // is reported only while a container is still set.
                        adView.setOnCloseClickListener(() -> {
                            if(container!=null){
                                container.setVisibility(View.GONE);
                                notifyDismissed();
                            }
                        });
                        // The whole response list goes to the view, not only the first entry.
                        adView.setAdData(list);

                        if(container!=null) {
                            // Clearing the container first means a repeat startAd leaves only the
                            // newest ad view inside it.
                            container.removeAllViews();
                            container.addView(adView);
                        }
                        notifyShown();
                        // The shown and view-ready notices come only after the view is attached,
                        // or after the attach step is skipped when there is no container.
                        notifyViewReady(adView);
                    } else {
                        notifyError();
                    }
                }

                @Override
                public void onNoAd(int code, String message) {
                    notifyError();
                }

                @Override
                public void onLpClosed() {

                }

                @Override
                public void onVideoDownloadFailed() {

                }

                @Override
                public void onVideoDownloadSuccess() {

                }
            });
        } else {
            notifyError();
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void displayAd(Activity activity) {

    }


}
