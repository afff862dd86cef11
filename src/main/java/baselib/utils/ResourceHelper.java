package baselib.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import base.AppContextHolder;

/**
 * Resource lookups through the application context, for code that has no Context at hand.
 */
public class ResourceHelper {

    public static String getString(int resId) {
        return AppContextHolder.getApp().getString(resId);
    }

    /** The text of a string resource. */
    public static String resolve(int resId) {
        return getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(AppContextHolder.getApp(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppContextHolder.getApp(), resId);
    }
}
