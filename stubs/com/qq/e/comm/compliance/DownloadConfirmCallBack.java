package com.qq.e.comm.compliance;

/** Stand-in for the GDT SDK's answer to a download confirmation (see {@link DownloadConfirmListener}). */
public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
