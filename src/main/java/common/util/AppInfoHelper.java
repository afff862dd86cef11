/*
 * Reads package data through PackageManager. getCid and getNCid both delegate to getChannel, so
 * the two always return the same value.
 */
package common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app's package, version and distribution channel. The channel is the manifest meta-data
 * UMENG_CHANNEL, which the statistics send both as cid and as n_cid.
 */
public class AppInfoHelper {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // The meta-data bundle can hold non-string values, such as a numeric channel
                // stored as an Integer, so String.valueOf turns any value into text; a missing key
                // gives null.
                Object channel = info.metaData.get("UMENG_CHANNEL");
                return channel != null ? String.valueOf(channel) : null;
            }
        } catch (Exception e) {
            // Any failure is printed and falls through to return null, as does an app with no
            // meta-data.
            e.printStackTrace();
        }
        return null;
    }

    public static String getCid(Context context) {
        return getChannel(context);
    }

    public static String getNCid(Context context) {
        return getChannel(context);
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any lookup failure gives null rather than throwing.
            return null;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
