/*
 * Declares the same BaseView callback set as PageCallback: start, progress, JSON result, error
 * code and finish.
 */
package app.listener;

import app.base.common.ui.mvp.BaseView;

public interface PageListener extends BaseView {

    void onResult(String jsonString);

    void onError(int errorCode);

    void onFinish();

    void onStart();

    void onProgress(int progress);
}
