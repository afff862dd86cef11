/*
 * Converts between dp and pixels using the display density from the context's resources, and reads
 * the default display's width in pixels. Each method returns 0 for a null context.
 */
package app.screen;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 像素转换工具类
 * */
public class DensityUtil {

    public static int dp2px(Context ctx, float dpValue) {

        if(ctx == null) {
            return 0;
        }

        final float scale = ctx.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds half up for positive values. Example: 10 dp at
        // density 2.75 is 27.5, plus 0.5 is 28.0, which gives 28.
        return (int) (dpValue * scale + 0.5f);

    }

    public static int px2dp(Context ctx, float pxValue) {

        if(ctx == null){
            return 0;
        }

        float scale = ctx.getResources().getDisplayMetrics().density;

        // 密度为 0 时按 3 计算
        if (scale == 0) {
            scale = 3f;
        }

        // Example: 100 px at density 3 is 33.33, plus 0.5 is 33.83, which truncates to 33.
        return (int) (pxValue / scale + 0.5f);

    }


    /**
     * 获取屏幕宽度
     */
    public static float getScreenWidth(Context context) {
        // Any exception, including the one a null context causes, is printed and yields 0.
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            return dm.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


} // end class
