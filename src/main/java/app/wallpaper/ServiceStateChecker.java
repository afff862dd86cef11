/*
 * Looks through the running services that ActivityManager reports for one whose class name matches
 * exactly. A missing ActivityManager counts as not running.
 */
package app.wallpaper;

import android.app.ActivityManager;
import android.content.Context;

import base.AppContextHolder;

/**
 * Tells whether a service of this app is running.
 */
public class ServiceStateChecker {

    public static final ServiceStateChecker instance = new ServiceStateChecker();

    public boolean isServiceRunning(String className) {
        ActivityManager am = (ActivityManager) AppContextHolder.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE puts no practical limit on how many entries come back.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
