package com.qq.e.comm.compliance;

import android.app.Activity;

/**
 * Stand-in for the GDT SDK's hook that asks the app to confirm an app download: a GDT interstitial
 * or express ad that has one set asks it when the ad is clicked; confirming leaves the app
 * (onADLeftApplication). The stand-in's ads carry no app details (infoUrl is null) and download
 * nothing; its splash is no download ad.
 */
public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
