package app.user;

import com.lanberia.library_uc.uc.UserInfoActivity;

import f.r.a.a.t0.a;
import f.r.a.a.w0.l_2;

import java.util.List;

/**
 * 头像选择回调
 */

public class AvatarResultCallback implements l_2<a> {

    public AvatarResultCallback(UserInfoActivity activity) {
    }

    /**
     * Only the first result is uploaded, and only when its q() holds. Cancelling does nothing.
     */
    @Override
    public void a(List<a> result) {
        if (result != null && result.size() > 0 && result.get(0).q()) {
            UserManager.getInstance().uploadAvatar(result.get(0).c());
        }
    }

    @Override
    public void onCancel() {
    }
}
