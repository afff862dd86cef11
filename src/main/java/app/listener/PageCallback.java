/*
 * BaseView callbacks taking start, integer progress, JSON string results, integer error codes and
 * finish.
 */
package app.listener;

import app.base.common.ui.mvp.BaseView;

public interface PageCallback extends BaseView {

    void onResult(String jsonString);

    void onError(int errorCode);

    void onFinish();

    void onStart();

    void onProgress(int progress);
}
