/*
 * Loads one express banner through the TTAdSdk ad manager and renders it into the stored
 * container. On load success it reports receive, keeps the first ad, sets its slide interval, and
 * binds the interaction and dislike callbacks through bindAd. Only then does it call render.
 * Render success reports expose and shows the view. A load or render failure reports onNoAd, and
 * choosing a dislike option reports close and clears the container.
 */
package app.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class ToutiaoBannerAd extends BannerAdBase {

    public TTNativeExpressAd expressAd;

    @Override
    public void loadAd(final Activity activity, ViewGroup container, final String placeId, String sdkPlaceId) {

        // Requests one ad with deep links allowed and an accepted express size of 600 by 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sdkPlaceId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 0)
                .build();

        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                reportFail(placeId);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list returns without any report.
                if (list == null || list.size() == 0) {
                    return;
                }
                reportReceive(placeId);

                expressAd = list.get(0);
                // The interval is 30 * 1000 = 30000 milliseconds, that is 30 seconds.
                expressAd.setSlideIntervalTime(30 * 1000);
                bindAd(ToutiaoBannerAd.this, activity, expressAd, placeId);
                expressAd.render();
            }
        });
    }

    /**
     * Static entry that only forwards to bindAdEvents on the given instance, so the callbacks
     * report through that instance's listener and container.
     */
    public static void bindAd(ToutiaoBannerAd banner, Activity activity, TTNativeExpressAd ttExpressAd, String placeId){
        banner.bindAdEvents(activity, ttExpressAd, placeId);
    }

    public final void bindAdEvents(final Activity activity, TTNativeExpressAd ttExpressAd, final String placeId) {
        if (ttExpressAd == null) {
            return;
        }

        ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

            @Override
            public void onAdClicked(View view, int type) {
                reportClick(placeId);
            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                reportFail(placeId);
            }

            // Exposure is reported here, on render success, because onAdShow is left empty.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                reportExpose(placeId);

                // The view supplied by the SDK is added after the old views are cleared, so only
                // the latest render stays.
                if (container != null){
                    container.setVisibility(View.VISIBLE);
                    container.removeAllViews();
                    container.addView(view);
                }
            }
        });

        // The dislike callback is bound to the activity. Selecting any option counts as a close,
        // while cancel and show do nothing.
        ttExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s, boolean b) {
                reportClose(placeId);

                clearContainer();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
    }
}
