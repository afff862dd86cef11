package app.user;

import android.view.View;

import com.dorromex.weather.R;
import com.lanberia.library_uc.uc.UserInfoActivity;

public class UserInfoClickListener implements View.OnClickListener {

    private final UserInfoActivity activity;

    public UserInfoClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The avatar row opens the picture selector, the nickname row the input dialog.
        if (v.getId() == R.id.uc_avatar_layout) {
            activity.pickAvatar();
        } else if (v.getId() == R.id.uc_nickname_layout) {
            activity.editNickname();
        }
    }
}
