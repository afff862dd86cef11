package app.user;

import android.view.View;

import com.lanberia.library_uc.uc.UserInfoActivity;

public class UserInfoClickListener implements View.OnClickListener {

    public UserInfoClickListener(UserInfoActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
