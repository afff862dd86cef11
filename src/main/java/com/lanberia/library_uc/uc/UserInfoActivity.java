/*
 * Shows the current user from UserManager when created and again on every user update, because the
 * activity listens to UserManager until it is destroyed. The avatar and nickname rows share one
 * UserInfoClickListener that is given this activity. pickAvatar and editNickname are public and
 * open the picture selector and the input dialog. Their callbacks are also given this activity,
 * and the changed user comes back through onUserUpdated.
 */
package com.lanberia.library_uc.uc;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.dorromex.baselib.base.BaseActivity;
import com.dorromex.weather.R;
import com.lanberia.library_uc.uc.bean.UserBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import app.user.AvatarResultCallback;
import app.user.GlideImageEngine;
import app.user.NicknameCallback;
import app.user.UserInfoClickListener;
import app.user.UserManager;
import app.widget.dialog.InputDialog;
import f.q.c.a.callback.UserUpdateCallback;

/**
 * The signed-in user's page: avatar, nickname and mobile. The avatar is changed through the
 * picture selector, the nickname through an input dialog; both answers come back as user updates.
 */
@Route(path = "/uc/userInfo")
public class UserInfoActivity extends BaseActivity implements UserUpdateCallback {

    private ImageView avatarView;
    private TextView nicknameView;
    private TextView mobileView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uc_user_info);
        avatarView = findViewById(R.id.uc_avatar);
        nicknameView = findViewById(R.id.uc_nickname);
        mobileView = findViewById(R.id.uc_mobile);
        UserInfoClickListener clickListener = new UserInfoClickListener(this);
        findViewById(R.id.uc_avatar_layout).setOnClickListener(clickListener);
        findViewById(R.id.uc_nickname_layout).setOnClickListener(clickListener);
        // UserManager keeps this listener until onDestroy removes it.
        UserManager.getInstance().addUserListener(this);
        // If there is no user, showUser returns at once and the views keep their layout text.
        showUser(UserManager.getInstance().getUserInfo());
    }

    @Override
    public void onDestroy() {
        UserManager.getInstance().removeUserListener(this);
        super.onDestroy();
    }

    @Override
    public void onUserUpdated(UserBean user) {
        showUser(user);
    }

    public void pickAvatar() {
        // One image from the gallery, compressed before it is handed over. The result goes to
        // AvatarResultCallback rather than to onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .selectionMode(PictureConfig.SINGLE)
                .isCompress(true)
                .forResult(new AvatarResultCallback(this));
    }

    public void editNickname() {
        // The dialog opens with the nickname that is on screen now.
        new InputDialog(this, getString(R.string.uc_nickname), nicknameView.getText().toString(),
                new NicknameCallback(this)).show();
    }

    private void showUser(UserBean user) {
        if (user == null) {
            return;
        }
        nicknameView.setText(user.getName());
        mobileView.setText(user.getMobile());
        // The placeholder shows while the image loads and for a missing avatar. Glide ties the
        // request to this activity's lifecycle.
        Glide.with(this).load(user.getAvatar()).placeholder(R.mipmap.ic_default_avatar).into(avatarView);
    }
}
