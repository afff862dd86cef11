/*
 * Shows the first entry of the inherited operation data in a TableAdDialog, without any network
 * request. startAd either reports loaded when data exists, or opens the dialog at once. displayAd
 * and the pendingShow path both go through showDialog. showDialog replaces any dialog still
 * showing and reports dismissal only once per dialog.
 */
package ad.interstitial;

import android.app.Activity;
import android.content.DialogInterface;

import com.jalladex.adshell.http.AdBean;

import ad.core.BaseAd;
import ad.overlay.TableAdDialog;

/**
 * 运营插屏，以弹窗展示第一条运营数据
 */
public class OperationInterstitial extends BaseAd {

    public TableAdDialog dialog;

    public OperationInterstitial(AdBean.AdSource source) {
        super(source);
    }


    @Override
    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void startAd(Activity context, final boolean show) {
        // With show true and pendingShow false, only readiness is reported. With pendingShow set,
        // or with show false, the dialog opens immediately.
        if (show) {
            if (pendingShow) {
                showDialog(context);
            } else if (operationData != null && operationData.size() > 0) {
                // The creative is in the config already: ready to show.
                notifyLoaded();
            } else {
                notifyError();
            }
        } else {
            showDialog(context);
        }
    }

    @Override
    public void displayAd(Activity activity) {
        showDialog(activity);
    }

    /**
     * A missing or finishing activity, or no operation data, shows nothing and reports an error.
     */
    public final void showDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            notifyError();
            return;
        }

        if (operationData != null && operationData.size() > 0) {
            // A dialog still on screen is dismissed before the field is replaced, which fires that
            // dialog's own dismiss report.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            dialog = new TableAdDialog(activity, operationData.get(0));
            // A one-element array lets both listeners share one flag. A cancel followed by its
            // dismiss therefore reports dismissed only once.
            final boolean[] dismissReported = {false};
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (!dismissReported[0]) {
                        dismissReported[0] = true;
                        notifyDismissed();
                    }
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (!dismissReported[0]) {
                        dismissReported[0] = true;
                        notifyDismissed();
                    }
                }
            });
            dialog.show();
            // Shown is reported right after show(), not from a dialog callback.
            notifyShown();

        } else {
            notifyError();
        }


    }
}
