package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu SDK's permission switches (see {@link BDAdConfig}); the stand-in reads no device data. */
public final class MobadsPermissionSettings {

    static boolean readDeviceId, location, storage, appList;

    public static void setPermissionReadDeviceID(boolean allow) {
        readDeviceId = allow;
    }

    public static void setPermissionLocation(boolean allow) {
        location = allow;
    }

    public static void setPermissionStorage(boolean allow) {
        storage = allow;
    }

    public static void setPermissionAppList(boolean allow) {
        appList = allow;
    }
}
