/*
 * Callback for a user request, with hooks for the resulting UserBean, an error message and
 * completion.
 */
package f.q.c.a.callback;

import com.lanberia.library_uc.uc.bean.UserBean;

/**
 * 用户回调
 */
public interface UserCallback {
    void onSuccess(UserBean bean);

    void onError(String msg);

    void onFinish();
}
