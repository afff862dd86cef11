package baselib.utils;

import android.content.pm.PackageManager;
import android.os.Build;

import base.AppContextHolder;

/**
 * Device checks for the keep-alive parts.
 */
public class DeviceUtils {

    /** Whether the device can run a live wallpaper, which the wallpaper daemon needs. */
    public static boolean isSupported() {
        return AppContextHolder.getApp() != null && AppContextHolder.getApp().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER);
    }

    /** OPPO and vivo phones, whose unlock the lock-screen monitor has to poll for. */
    public static boolean isTargetDevice() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("oppo") || maker.contains("vivo");
    }
}
