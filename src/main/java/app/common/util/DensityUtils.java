package app.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.ads.mediation.MediationInitializer;
import app.screen.DensityUtil;
import base.AppContextHolder;

/**
 * Screen sizes and dp/px conversion, on top of {@link DensityUtil}.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        return DensityUtil.px2dp(context, px);
    }

    public static int pxToDp(Context context, float px) {
        return DensityUtil.px2dp(context, px);
    }

    /** A pixel width in dp. */
    public static int getWidthDp(Context context, float px) {
        return DensityUtil.px2dp(context, px);
    }

    /** The screen width in pixels; 0 when it cannot be read. */
    public static int getScreenWidth(Context context) {
        return (int) DensityUtil.getScreenWidth(context);
    }

    /** The screen height in pixels; 0 when it cannot be read. */
    public static int getScreenHeight(Context context) {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            return dm.heightPixels;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The device's id (ANDROID_ID), which the statistics send as uid. */
    public static String getUid() {
        return MediationInitializer.getAndroidId(AppContextHolder.getApp());
    }
}
