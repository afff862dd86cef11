package app.listener;

import common.mvp.view.BaseView;

/**
 * Same callbacks as PageListener; errors arrive only as an int code.
 */
public interface PageCallback extends BaseView {

    void onResult(String jsonString);

    void onError(int errorCode);

    void onFinish();

    void onStart();

    void onProgress(int progress);
}
