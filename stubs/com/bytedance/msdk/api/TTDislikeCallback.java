package com.bytedance.msdk.api;

/** Stand-in for the GroMore mediation SDK's dislike callback (see api.v2.GMMediationAdSdk). */
public interface TTDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();

    void onShow();
}
