/*
 * Shows an in-app operation creative from the inherited operationData list, using
 * OperationSplashView rather than an ad SDK. startAd checks the activity and the list, then either
 * reports loaded straight away or shows the creative. showSplashView binds the first list entry to
 * a new view and maps its callbacks to notify* events. destroy tears down that view and empties
 * the container.
 */
package ad.splash.provider;

import android.app.Activity;

import ad.core.BaseAd;
import com.jalladex.adshell.http.AdBean;
import com.dorromex.ad.core.splash.operationview.OperationSplashView;

/**
 *    运营位
 */

public class OperationSplashAd extends BaseAd {

    public OperationSplashView splashView;

    public OperationSplashAd(AdBean.AdSource adSource) {
        super(adSource);
    }

    @Override
    public void destroy() {
        if (splashView != null) {
            splashView.destroy();
        }
        if (container != null) {
            container.removeAllViews();
        }
    }

    @Override
    public void startAd(final Activity activity, final boolean isPreloaded) {
        if (activity == null || activity.isFinishing()) {
            notifyError();
            return;
        }
        // A null or empty list reports an error before any view is built.
        if (operationData == null || operationData.size() == 0) {
            notifyError();
            return;
        }

        //一次只展示首位运营广告
        if (isPreloaded) {
            if (pendingShow) {
                showSplashView(activity);
            } else {
                // The creative is in the config already: ready to show.
                notifyLoaded();
            }
        } else {
            showSplashView(activity);
        }
    }

    @Override
    public void displayAd(Activity activity) {
        // Builds a new view on each call and replaces any earlier one held in splashView.
        showSplashView(activity);
    }

    public final void showSplashView(Activity activity) {

        splashView = new OperationSplashView(activity);
        // Only index 0 is used; a null first entry reports an error.
        AdBean.OperationData data = operationData.get(0);
        if (data == null) {
            notifyError();
            return;
        }

        if (container == null) {
            notifyError();
        } else {
            splashView.bindData(data, new OperationSplashView.OnSplashListener() {
                @Override
                public void onLoaded() {
                    // A preloaded creative has reported loaded already.
                    if (!loaded) notifyLoaded();
                    notifyShown();
                }

                // Closing and finishing are both reported as a dismissal.
                @Override
                public void onClose() {
                    notifyDismissed();
                }

                @Override
                public void onFinish() {
                    notifyDismissed();
                }
            });
            // The container is emptied first, so it holds only this view.
            container.removeAllViews();
            container.addView(splashView);
        }
    }
}
