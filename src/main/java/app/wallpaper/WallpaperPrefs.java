/*
 * Reads and writes one persisted flag recording whether the wallpaper was launched; it reads as
 * false until it is first set.
 */
package app.wallpaper;

import app.storage.MmkvHelper;

public class WallpaperPrefs {

    public static boolean isWallpaperLaunched() {
        return MmkvHelper.getBoolean("kv_key_is_wallpaper_launched", false);
    }

    public static void setWallpaperLaunched(boolean val) {
        MmkvHelper.putBoolean("kv_key_is_wallpaper_launched", val);
    }
}
