/*
 * Passes the text confirmed in the input dialog to UserManager.updateNickname, which sends it to
 * the server and then refreshes the cached user.
 */
package app.user;

import com.lanberia.library_uc.uc.UserInfoActivity;

import app.widget.dialog.InputDialog;

/**
 * 更改 昵称 的回调
 */

public class NicknameCallback implements InputDialog.OnConfirmListener {
    public NicknameCallback(UserInfoActivity activity) {
    }

    @Override
    public void onConfirm(String text) {
        UserManager.getInstance().updateNickname(text);
    }
}
