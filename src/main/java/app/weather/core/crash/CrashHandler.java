/*
 * Holds the log directory path, worked out once when the class loads, and a single instance
 * created on first use. dumpInfo prints the app version, the Android release and SDK level, the
 * maker and the model to the given writer.
 */
package app.weather.core.crash;

import android.os.Build;

import java.io.PrintWriter;

import base.AppContextHolder;

/** Writes the device facts at the top of the app's log files, under the app's external files. */
public final class CrashHandler {
    /**
     * This runs at class load, so AppContextHolder's app must be set by then. Without the app, or
     * without an external files directory, the path becomes "/crash/".
     */
    public static final String DIR_PATH = dir();
    public static final String FILE_PATH = DIR_PATH;

    private static volatile CrashHandler instance;

    public static CrashHandler getInstance() {
        // This is double-checked locking, and the volatile field makes the new instance visible to
        // other threads.
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    private static String dir() {
        java.io.File base = AppContextHolder.getApp() == null ? null : AppContextHolder.getApp().getExternalFilesDir(null);
        return (base == null ? "" : base.getAbsolutePath()) + "/crash/";
    }

    public void dumpInfo(PrintWriter writer) {
        writer.println("App Version: " + AppContextHolder.getApp().getVersionName());
        writer.println("OS Version: " + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);
        writer.println("Vendor: " + Build.MANUFACTURER);
        writer.println("Model: " + Build.MODEL);
    }
}
