/*
 * Opens the system live-wallpaper chooser preset to DaemonWallpaperService, through a shared,
 * lazily created instance. tryStartWallpaper is the guarded entry point: it needs a live activity,
 * then passes through canStartWallpaper's permission and service checks, and only then calls
 * startLiveWallpaper. startLiveWallpaper reports a statistics event once the chooser has launched.
 * drawableToBitmap is a separate static conversion.
 */
package app.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.lanberia.library_daemon.wallpaper.DaemonWallpaperService;

import app.statistics.StatisticsEvent;
import app.statistics.StatisticsHelper;

import com.tbruyelle.rxpermissions3.RxPermissions;

public class WallpaperHelper {

    public static volatile WallpaperHelper instance;

    public static WallpaperHelper getInstance() {
        if (instance == null) {
            synchronized (WallpaperHelper.class) {
                if (instance == null) {
                    instance = new WallpaperHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true once startActivity returns without throwing. If startActivity throws, the
     * exception is caught and false is returned, and no event is reported because the event lines
     * come after startActivity.
     */
    public boolean startLiveWallpaper(Activity activity) {
        boolean enabled = false;

        try {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(activity, DaemonWallpaperService.class));
            activity.startActivity(intent);

            enabled = true;

            StatisticsEvent event = new StatisticsEvent();
            event.setEventName("daemon_process_wallpaper_page");
            StatisticsHelper.reportEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            enabled = false;
        }

        return enabled;
    }

    /**
     * 尝试启动动态壁纸设置界面
     */
    public boolean tryStartWallpaper(FragmentActivity activity) {
        boolean enabled = false;

        // A null or finishing activity returns false before any check runs.
        if (activity != null && !activity.isFinishing()) {
            if (!canStartWallpaper(activity)) {
                return false;
            }

            // 这里直接调用系统动态壁纸界面
            enabled = startLiveWallpaper(activity);
        }

        return enabled;
    }

    /**
     * 是否可以启动壁纸
     */
    public boolean canStartWallpaper(FragmentActivity activity) {
        if (activity == null) {
            return false;
        }

        // 1. 检查读写存储权限
        boolean hasPermission = new RxPermissions(activity).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && new RxPermissions(activity).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both storage permissions must already be granted. Nothing is requested here, so a
        // missing permission simply returns false.
        if (!hasPermission) {
            return false;
        }

        // 2. 壁纸服务已经存活时不再启动
        return !ServiceStateChecker.instance.isServiceRunning(DaemonWallpaperService.class.getName());
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Opaque drawables use RGB_565 at 2 bytes per pixel and all others ARGB_8888 at 4, so an
        // opaque 100 by 50 drawable needs 10,000 bytes instead of 20,000. The intrinsic width and
        // height must be positive, because Bitmap.createBitmap throws for zero or negative sizes.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Setting the bounds to the full intrinsic size makes draw fill the whole bitmap.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
