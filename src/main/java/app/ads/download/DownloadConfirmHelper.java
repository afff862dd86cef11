package app.ads.download;

import android.app.Activity;
import android.app.AlertDialog;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Asks the user before a GDT ad starts an app download (places whose config sets the download
 * tip): the download goes on only on confirm.
 */
public class DownloadConfirmHelper implements DownloadConfirmListener {

    public static final DownloadConfirmHelper INSTANCE = new DownloadConfirmHelper();

    @Override
    public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, final DownloadConfirmCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setMessage("是否下载该应用？")
                .setPositiveButton("下载", (dialog, which) -> callBack.onConfirm())
                .setNegativeButton("取消", (dialog, which) -> callBack.onCancel())
                .setOnCancelListener(dialog -> callBack.onCancel())
                .show();
    }
}
