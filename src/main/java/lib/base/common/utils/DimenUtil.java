package lib.base.common.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp and sp to pixels with the screen's metrics, for views that draw in code. The int forms
 * round to the nearest pixel; the float forms keep the fraction.
 */
public class DimenUtil {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static float dp2px(float dp) {
        return dp * metrics().density;
    }

    public static int dp2px(int dp) {
        return Math.round(dp * metrics().density);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    public static float dp(float dp) {
        return dp2px(dp);
    }

    public static int dp(int dp) {
        return dp2px(dp);
    }

    public static float sp2px(float sp) {
        return sp * metrics().scaledDensity;
    }

    public static int sp2px(int sp) {
        return Math.round(sp * metrics().scaledDensity);
    }
}
