package app.ads.nativead;

import android.app.Activity;
import android.view.View;

import com.jalladex.adshell.http.AdBean;
import com.dorromex.ad.core.newstemplate.operationview.BaseOperationView;

import ad.core.BaseAd;

/*
 * <p>Description: 模板运营位广告</p>
 */
public class OperationViewTemplate extends BaseAd {

    /**
     * Draws the operation view locally from BaseAd fields. No network load is made.
     */
    public OperationViewTemplate(AdBean.AdSource adSource) {
        super(adSource);
    }

    @Override
    public void startAd(Activity activity, boolean b) {
        if (activity == null || activity.isFinishing()) {
            notifyError();
            return;
        }
        final BaseOperationView operationView = BaseOperationView.Companion.create(activity, operationStyle, numberColumns, enabled);
        // When create returns null, an error is reported instead of loaded.
        if (operationView == null) {
            notifyError();
            return;
        }
        notifyLoaded();
        if (operationView != null) {
            operationView.setOnCloseClickListener(() -> notifyDismissed());
            if (container != null) {
                container.setVisibility(View.VISIBLE);
                container.removeAllViews();
                container.addView(operationView);
            }
            // Data is bound after the view is attached when a container exists; otherwise it is
            // bound before the view is handed over.
            operationView.bindData(operationData);
            // Shown is reported right after creation, whether or not a container exists.
            notifyShown();
            notifyViewReady(operationView);
        }
    }

    @Override
    public void displayAd(Activity activity) {

    }

    @Override
    public void destroy() {
    }
}
