package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

import stub.sdk.SdkStubs;

/**
 * Stand-in for the carrier one-click login SDK, which can't be had here. getLoginToken first
 * reports the login page as shown (600001), then answers what stub.sdk.SdkStubs holds: 600000 with
 * a token a test gave, or a failure code (700000 the user cancels; by default 600008, no mobile
 * network), each through the listener as a TokenRet JSON string, on the main looper.
 */
public class PhoneNumberAuthHelper {

    private static PhoneNumberAuthHelper instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void setAuthSDKInfo(String info) {
    }

    public void getLoginToken(Context context, int timeoutMs) {
        String code = SdkStubs.loginCode();
        String token = SdkStubs.loginTokenValue();
        boolean reachesPage = "600000".equals(code) || "700000".equals(code);
        main.post(() -> {
            if (reachesPage) {
                if (listener != null) listener.onTokenSuccess(new TokenRet("600001", "唤起授权页成功", null).toJsonString());
            }
            if (listener == null) return;
            if ("600000".equals(code)) {
                listener.onTokenSuccess(new TokenRet(code, "获取token成功", token).toJsonString());
            } else {
                listener.onTokenFailed(new TokenRet(code, "700000".equals(code) ? "用户取消登录" : "登录失败", null).toJsonString());
            }
        });
    }

    public void quitLoginPage() {
    }
}
