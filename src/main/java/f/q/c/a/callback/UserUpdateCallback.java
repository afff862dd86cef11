/*
 * Single-method callback that receives an updated UserBean.
 */
package f.q.c.a.callback;

import com.lanberia.library_uc.uc.bean.UserBean;

/**
 * 用户信息更新回调
 */
public interface UserUpdateCallback {
    void onUserUpdated(UserBean user);
}
