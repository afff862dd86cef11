package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Stand-in for UMeng share's platform keys (see {@link ShareAction}): takes the keys and keeps the file provider each platform shares through. */
public final class PlatformConfig {

    static String wxFileProvider, qqFileProvider;

    public static void setWeixin(String id, String secret) {
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static void setQQZone(String id, String key) {
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }

    static String fileProvider(SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.QQ ? qqFileProvider : wxFileProvider;
    }
}
