package daemon.wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;

import base.AppContextHolder;

/**
 * State of the daemon's live wallpaper.
 */
public class WallpaperHelper {

    /** Whether the given wallpaper service is the live wallpaper now set. */
    public static boolean isRunning(String serviceClassName) {
        try {
            WallpaperInfo info = WallpaperManager.getInstance(AppContextHolder.getApp()).getWallpaperInfo();
            return info != null && info.getServiceName().equals(serviceClassName);
        } catch (Exception e) {
            return false;
        }
    }
}
