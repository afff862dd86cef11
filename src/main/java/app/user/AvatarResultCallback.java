package app.user;

import com.lanberia.library_uc.uc.UserInfoActivity;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * 头像选择回调
 */

public class AvatarResultCallback implements OnResultCallbackListener<LocalMedia> {

    public AvatarResultCallback(UserInfoActivity activity) {
    }

    /**
     * Only the first result is uploaded, and only when it was compressed. Cancelling does nothing.
     */
    @Override
    public void onResult(List<LocalMedia> result) {
        if (result != null && result.size() > 0 && result.get(0).isCompressed()) {
            UserManager.getInstance().uploadAvatar(result.get(0).getCompressPath());
        }
    }

    @Override
    public void onCancel() {
    }
}
