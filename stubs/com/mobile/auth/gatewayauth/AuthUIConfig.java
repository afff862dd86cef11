package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

/** Stand-in for the look of the one-click login page (see {@link PhoneNumberAuthHelper}). */
public class AuthUIConfig {

    int statusBarColor, navColor, logBtnTextColor;
    Drawable logBtnBackground, checkedImg, uncheckedImg, navReturnImg;

    public static class Builder {
        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setStatusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        public Builder setNavColor(int color) {
            config.navColor = color;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            config.logBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable drawable) {
            config.logBtnBackground = drawable;
            return this;
        }

        public Builder setCheckedImgDrawable(Drawable drawable) {
            config.checkedImg = drawable;
            return this;
        }

        public Builder setUncheckedImgDrawable(Drawable drawable) {
            config.uncheckedImg = drawable;
            return this;
        }

        public Builder setNavReturnImgDrawable(Drawable drawable) {
            config.navReturnImg = drawable;
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}
