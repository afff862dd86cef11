/*
 * Shows the signed-in user's avatar, name and VIP state on the "my" tab, or a login prompt when no
 * one is signed in. All three views are filled by showUser. It runs when the view is built, on
 * every resume, and on each UserManager auth or user callback. The fragment registers itself as an
 * auth and user listener in onCreateView and removes both in onDestroyView, so callbacks reach it
 * only while its views exist.
 */
package com.dorromex.weather.module.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dorromex.weather.R;
import com.lanberia.library_uc.uc.bean.UserBean;

import app.config.AppConfigManager;
import app.user.UserManager;
import f.q.c.a.callback.UserCallback;
import f.q.c.a.callback.UserUpdateCallback;

/**
 * The "my" tab of the home screen. Its user card (shown while the app config's user switch is
 * on) starts the one-click login, or opens the user's page once logged in.
 */
public class MineTabFragment extends Fragment implements UserCallback, UserUpdateCallback {

    /**
     * These are set in onCreateView and written only by showUser, so showUser must not run before
     * the view is created.
     */
    private ImageView avatarView;
    private TextView nameView;
    private TextView vipView;

    public static MineTabFragment newInstance() {
        return new MineTabFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mine_tab, container, false);
        View userLayout = root.findViewById(R.id.mine_user_layout);
        avatarView = root.findViewById(R.id.mine_avatar);
        nameView = root.findViewById(R.id.mine_user_name);
        vipView = root.findViewById(R.id.mine_vip_state);
        // The card is visible only when the app config allows switch 2. When it is hidden, the
        // views are still filled but cannot be seen or tapped.
        userLayout.setVisibility(AppConfigManager.getInstance().isSwitchAllowed(2) ? View.VISIBLE : View.GONE);
        userLayout.setOnClickListener(v -> {
            // The login state is checked at tap time rather than bind time, so a login that
            // finished in the meantime opens the user page instead of starting login again.
            if (UserManager.getInstance().isLoggedIn()) {
                UserManager.getInstance().openUserInfoPage();
            } else {
                UserManager.getInstance().initAuth(false);
            }
        });
        // Each add here is paired with a remove in onDestroyView. Without that pairing, callbacks
        // would keep reaching a fragment whose views are gone.
        UserManager.getInstance().addAuthListener(this);
        UserManager.getInstance().addUserListener(this);
        // This fills the card straight away, so it does not wait for a callback to show the
        // current state.
        showUser();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Catches login or profile changes made on other screens while this tab was not resumed.
        showUser();
    }

    @Override
    public void onDestroyView() {
        UserManager.getInstance().removeAuthListener(this);
        UserManager.getInstance().removeUserListener(this);
        super.onDestroyView();
    }

    private void showUser() {
        UserManager manager = UserManager.getInstance();
        // When logged out, the card goes back to the default avatar and the login prompt, and the
        // VIP text is emptied so a previous user's state does not linger.
        if (!manager.isLoggedIn()) {
            avatarView.setImageResource(R.mipmap.ic_default_avatar_logout);
            nameView.setText(R.string.uc_click_login);
            vipView.setText("");
            return;
        }
        UserBean user = manager.getUserInfo();
        nameView.setText(user.getName());
        vipView.setText(manager.isVip() ? R.string.uc_vip_on : R.string.uc_vip_off);
        // Glide.with(this) ties the load to this fragment's lifecycle. The placeholder shows until
        // the avatar arrives.
        Glide.with(this).load(user.getAvatar()).placeholder(R.mipmap.ic_default_avatar).into(avatarView);
    }

    @Override
    public void onSuccess(UserBean bean) {
        showUser();
    }

    /**
     * A failed login leaves the card unchanged, and onFinish still refreshes it.
     */
    @Override
    public void onError(String msg) {
    }

    @Override
    public void onFinish() {
        // Refreshes once the auth flow ends, whatever its outcome.
        showUser();
    }

    @Override
    public void onUserUpdated(UserBean user) {
        // Profile changes such as a new name, avatar or VIP state are shown as soon as UserManager
        // reports them.
        showUser();
    }
}
