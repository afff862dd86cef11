package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu SDK's permission switches (see {@link BDAdConfig}); the stand-in reads no device data. */
public final class MobadsPermissionSettings {

    public static void setPermissionReadDeviceID(boolean allow) {
    }

    public static void setPermissionLocation(boolean allow) {
    }

    public static void setPermissionStorage(boolean allow) {
    }

    public static void setPermissionAppList(boolean allow) {
    }
}
