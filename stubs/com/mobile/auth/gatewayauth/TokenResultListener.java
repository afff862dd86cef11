package com.mobile.auth.gatewayauth;

/** Stand-in for the one-click login result callback (see {@link PhoneNumberAuthHelper}); each answer is a TokenRet JSON string. */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
