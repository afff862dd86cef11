/*
 * Holds the signed-in session as a lazily created singleton. The token and the user are cached in
 * memory and mirrored in MMKV under two keys, and each getter reloads from storage while its field
 * is null. One-tap login runs from initAuth through the token callbacks to loginWithAuthToken and
 * then onLoginSuccess, which saves the session and notifies the auth listeners. The profile calls
 * (fetch, refresh, avatar, nickname) all end in onUserUpdated, which saves the new data and
 * notifies the user listeners. Network results are observed on the main thread and token results
 * are posted there, so listeners notified from these paths run on the main thread.
 */
package app.user;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanberia.library_uc.uc.bean.LoginAuthBean;
import com.lanberia.library_uc.uc.bean.UpdateUserBean;
import com.lanberia.library_uc.uc.bean.UserBean;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorromex.weather.R;

import base.AppContextHolder;
import app.codec.CodecUtils;
import base.log.Logger;
import base.net.ApiResponse;
import app.storage.MmkvHelper;
import f.q.c.a.api.ApiService.ApiServiceProvider;
import f.q.c.a.callback.UserCallback;
import f.q.c.a.callback.UserUpdateCallback;
import com.common.base.util.EventReporter;
import base.utils.JsonUtils;
import baselib.utils.ResourceHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class UserManager {

    /**
     * Volatile so that the unlocked check in getInstance never sees a partly built manager.
     */
    public static volatile UserManager instance;

    /**
     * Null means not yet loaded from storage, or logged out. getUserInfo and getToken reload
     * these lazily.
     */
    public UserBean userBean;
    /**
     * The cached session token. It is null until getToken loads it or saveToken sets it, and
     * logout clears it.
     */
    public String token;

    /**
     * Bound to the main looper. The auth SDK's token callbacks are posted through it before they
     * touch the login page or navigate.
     */
    public Handler mainHandler;
    /**
     * Set by initAuth and read by onLoginSuccess to decide whether to open the VIP page after
     * login.
     */
    public boolean vipRequired;

    /**
     * Told of login success through onSuccess, of errors through onError and of logout through
     * onFinish. ArrayLists allow duplicates, so a listener added twice is called twice and needs
     * two removals. A listener must not add or remove listeners from inside its callback, because
     * the for-each loops over these lists would then throw ConcurrentModificationException.
     */
    public List<UserCallback> authListeners;
    /**
     * Told only through onUserUpdated, after profile changes have been saved.
     */
    public List<UserUpdateCallback> userListeners;
    // 一键登录入口
    public PhoneNumberAuthHelper authHelper;

    public UserManager() {
        mainHandler = new Handler(Looper.getMainLooper());

        authListeners = new ArrayList<>();
        userListeners = new ArrayList<>();
        new ArrayList<>();
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }

        return instance;
    }

    /**
     * Null or empty tokens are ignored, so a response without a token keeps the current one in
     * both memory and storage.
     */
    public void saveToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            this.token = token;
            MmkvHelper.putString("sp_key_uc_token", token);
        }
    }

    /**
     * A null user is ignored and the cached one is kept. Otherwise the JSON copy is written to
     * storage before the field is set.
     */
    public void saveUserInfo(UserBean userBean) {
        if (userBean != null) {
            MmkvHelper.putString("sp_key_uc_user_info", JsonUtils.toJson(userBean));
            this.userBean = userBean;
        }
    }

    /**
     * Creates the auth helper, styles its login page and requests a token; the result arrives in
     * the listener below. initAuth must run before loginWithAuthToken, which uses the authHelper
     * created here. vipRequired is stored first so that onLoginSuccess can read it.
     */
    public void initAuth(boolean vipRequired) {
        this.vipRequired = vipRequired;

        TokenResultListener mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String s) {
                final TokenRet tokenRet = TokenRet.fromJson(s);
                // This code returns early with the listener still attached, so a later token
                // result still arrives here. Every other result detaches the listener before it is
                // handled.
                if ("600001".equals(tokenRet.getCode())) {
                    // 600001 不做处理
                    return;
                }

                // Detaching after a final result keeps further callbacks from starting a second
                // login or a second navigation.
                authHelper.setAuthListener(null);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only "600000" leads to a server login with the token. Any other code
                        // closes the page and falls back to phone-number login.
                        if (null != tokenRet && "600000".equals(tokenRet.getCode())) {
                            loginWithAuthToken(tokenRet.getToken());
                        } else {
                            authHelper.quitLoginPage();
                            ARouter.getInstance().build("/uc/phoneLogin").navigation();
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(String s) {
                authHelper.setAuthListener(null);

                mainHandler.post(() -> {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // "700000" only closes the page. Every other failure also opens phone-number
                    // login.
                    if (tokenRet != null && "700000".equals(tokenRet.getCode())) {
                        // 700000 只关闭授权页，不走手机验证码登录
                        authHelper.quitLoginPage();
                    } else {
                        authHelper.quitLoginPage();
                        ARouter.getInstance().build("/uc/phoneLogin").navigation();
                    }
                });
            }
        };

        //1. 获取对象
        authHelper = PhoneNumberAuthHelper.getInstance(AppContextHolder.getContext(), mTokenListener);
        //2. 设置对象
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                // 设置状态栏/导航栏的颜色
                .setStatusBarColor(ResourceHelper.getColor(R.color.shallowBlue))
                .setNavColor(ResourceHelper.getColor(R.color.shallowBlue))
                // 设置登录按钮的文本颜色和背景 图片
                .setLogBtnTextColor(ResourceHelper.getColor(R.color.white))
                .setLogBtnBackgroundDrawable(ResourceHelper.getDrawable(R.drawable.base_shape_button_bg_blue))
                // 设置勾选框的格式
                .setCheckedImgDrawable(ResourceHelper.getDrawable(R.mipmap.base_lib_agreement_checked))
                .setUncheckedImgDrawable(ResourceHelper.getDrawable(R.mipmap.base_lib_agreetment_unchecked))
                .setNavReturnImgDrawable(ResourceHelper.getDrawable(R.mipmap.base_lib_ic_back))
                .create());
        authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
        //3. 拉取授权页面
        authHelper.getLoginToken(AppContextHolder.getContext(), 5000);
    }

    /**
     * 打开用户信息 页面
     */
    public void openUserInfoPage() {
        ARouter.getInstance().build("/uc/userInfo").navigation();
    }

    /**
     * 是否登录
     */
    public boolean isLoggedIn() {
        // Being logged in needs a user, a token and a non-null mobile number. Each getter may
        // reload from storage along the way.
        return getUserInfo() != null
                && getToken() != null
                && getUserInfo().getMobile() != null;
    }

    public boolean isVip() {
        // VIP means getIsVip() equals 1. Any other value, or no user at all, counts as not VIP.
        return getUserInfo() != null
                && 1 == getUserInfo().getIsVip();
    }

    public void addAuthListener(UserCallback listener) {
        if (listener != null && authListeners != null) {
            authListeners.add(listener);
        }
    }

    public void removeAuthListener(UserCallback listener) {
        if (listener != null && authListeners != null && authListeners.contains(listener)) {
            authListeners.remove(listener);
        }
    }

    public void addUserListener(UserUpdateCallback listener) {
        if (listener != null && userListeners != null) {
            userListeners.add(listener);
        }
    }

    public void removeUserListener(UserUpdateCallback listener) {
        if (listener != null && userListeners != null) {
            userListeners.remove(listener);
        }
    }

    /**
     * Only auth listeners hear errors; user listeners are not told.
     */
    public void notifyError(String message) {
        if (authListeners != null) {
            for (UserCallback listener : authListeners) {
                listener.onError(message);
            }
        }
    }

    /**
     * 成功登录
     */
    public void onLoginSuccess(UserBean userBean, String token) {
        // Saved before notifying, so listeners reading getUserInfo or getToken see the new login.
        // A null userBean keeps the previous cached user, and the VIP check then judges that one.
        saveToken(token);
        saveUserInfo(userBean);

        if (authListeners != null) {
            for (UserCallback listener : authListeners) {
                listener.onSuccess(userBean);
            }
        }

        // The VIP page opens after every auth listener has run, and only when initAuth was called
        // with vipRequired set to true.
        if (vipRequired) {
            if (!isVip()) {
                // 需要开通 会员 才能使用的页面 前往会员(付费页面)
                ARouter.getInstance().build("/uc/vip").navigation();
            }
        }
    }

    public void logout() {
        // Both storage and memory are cleared; otherwise getToken and getUserInfo would reload
        // the old session. Only auth listeners are told, through onFinish.
        MmkvHelper.remove("sp_key_uc_token");
        MmkvHelper.remove("sp_key_uc_user_info");
        token = null;
        userBean = null;
        if (authListeners != null) {
            for (UserCallback listener : authListeners) {
                listener.onFinish();
            }
        }
    }

    /**
     * 用户信息更新
     */
    public void onUserUpdated(UserBean userBean, String token) {

        // A null user or an empty token skips its save, but listeners still receive the user
        // exactly as given, which may be null.
        saveUserInfo(userBean);
        saveToken(token);

        if (userListeners != null) {
            for (UserUpdateCallback listener : userListeners) {
                listener.onUserUpdated(userBean);
            }
        }
    }

    /**
     * 一键登录
     *
     * @param authToken 一键登录返回的 token
     */
    public final void loginWithAuthToken(String authToken) {
        // If building or encoding the JSON throws, reqData stays null and the request is still
        // sent with it.
        String reqData = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", authToken);

            reqData = CodecUtils.encode(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiServiceProvider.getInstance().getService()
                .oneKeyLogin(reqData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<LoginAuthBean>>() {
                    @Override
                    public void accept(ApiResponse<LoginAuthBean> response) throws Throwable {
                        // Only code 0 with data counts as success. Any other response leaves the
                        // login page open and notifies nobody.
                        if (response.code == 0
                                && response.data != null) {
                            UserManager.getInstance().onLoginSuccess(response.data.getUserBean(), response.data.getToken());
                            authHelper.quitLoginPage();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Any error in the request reaches the auth listeners as one fixed message
                        // and closes the login page.
                        UserManager.getInstance().notifyError("网络异常");
                        authHelper.quitLoginPage();
                    }
                });
    }

    /**
     * 获取并更新用户信息
     */
    public void fetchUserInfo() {
        // The call is skipped while logged out, so a server response never recreates a session
        // after logout.
        if (!isLoggedIn()) {
            // 没有登录, 不更新
            return;
        }

        ApiServiceProvider.getInstance().getService()
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Any response with data is accepted whatever its code. The returned token
                    // replaces the stored one only if it is non-empty.
                    if (response != null && response.data != null) {
                        UserManager.getInstance().onUserUpdated(response.data.getUser(), response.data.getToken());
                    }
                }, throwable -> Logger.log("fetch user info fail"));
    }

    /**
     * 刷新 token 并更新用户信息
     */
    public void refreshUserInfo() {
        if (!isLoggedIn()) {
            // 没有登录, 不更新
            return;
        }

        ApiServiceProvider.getInstance().getService()
                .refreshLogin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The refreshLogin reply is handled exactly like fetchUserInfo's, through
                    // onUserUpdated.
                    if (response != null && response.data != null) {
                        // 重新保存一下用户信息和token
                        UserManager.getInstance().onUserUpdated(response.data.getUser(), response.data.getToken());
                    }
                }, throwable -> {
                    // Failures are only logged, and the session and listeners are left unchanged.
                    Logger.log("refresh user info fail");
                });
    }

    /**
     * uuid
     */
    public String getUuid() {
        // The uuid comes from the cached user, which is loaded from storage if needed; it is null
        // when no user is stored.
        String uuid = loadUuid();

        return uuid;
    }

    public String getToken() {
        if (token == null) {
            // Storage is read only while the field is null, so saveToken and logout must update
            // both copies to keep them in step.
            token = MmkvHelper.getString("sp_key_uc_token");
        }

        return token;
    }

    public String loadUuid() {
        if (userBean == null) {
            userBean = getUserInfo();
        }

        return userBean != null ? userBean.getUuid() : null;
    }

    public UserBean getUserInfo() {

        if (userBean == null) {
            String userJson = MmkvHelper.getString("sp_key_uc_user_info");
            // Stored JSON is parsed only on a cache miss, and the parsed user is kept, so later
            // calls skip parsing.
            if (userJson != null) {
                userBean = JsonUtils.fromJson(userJson, UserBean.class);
            }
        }

        return userBean;
    }

    public void uploadAvatar(String path) {
        try {
            // A null path makes new File throw NullPointerException. The catch below absorbs it,
            // so nothing is sent.
            final File file = new File(path);

            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The server receives the file under the form field "avatar", with the file's own
            // name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", file.getName(), requestFile);

            ApiServiceProvider.getInstance().getService()
                    .updateAvatar(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ApiResponse<UpdateUserBean>>() {
                        @Override
                        public void accept(ApiResponse<UpdateUserBean> response) throws Throwable {
                            if (response != null && response.data != null) {
                                UserManager.getInstance().onUserUpdated(response.data.getUser(), response.data.getToken());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // Failed uploads are dropped silently and the cached user stays as it was.
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateNickname(String nick) {

        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the object stays empty and "{}" is still encoded and sent.
            jsonObject.put("name", nick);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The JSON text goes through CodecUtils.encode before sending, as in loginWithAuthToken.
        String jsonData = CodecUtils.encode(jsonObject.toString());
        ApiServiceProvider.getInstance().getService()
                .updateUserInfo(jsonData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null) {
                        // Code 0 with data saves the update and notifies listeners. Any other
                        // reply reports its msg through EventReporter. A null reply or a network
                        // error does nothing.
                        if (response.code == 0 && response.data != null) {
                            UserManager.getInstance().onUserUpdated(response.data.getUser(), response.data.getToken());
                        } else {
                            EventReporter.report(response.msg);
                        }
                    }
                }, throwable -> {
                });
    }
}
