package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

/** Stand-in for the look of the one-click login page (see {@link PhoneNumberAuthHelper}). */
public class AuthUIConfig {

    /**
     * Every setting is dropped and create gives a blank config, while the carrier SDK applies
     * these settings to its authorization page.
     */
    public static class Builder {
        public Builder setStatusBarColor(int color) {
            return this;
        }

        public Builder setNavColor(int color) {
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable drawable) {
            return this;
        }

        public Builder setCheckedImgDrawable(Drawable drawable) {
            return this;
        }

        public Builder setUncheckedImgDrawable(Drawable drawable) {
            return this;
        }

        public Builder setNavReturnImgDrawable(Drawable drawable) {
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
