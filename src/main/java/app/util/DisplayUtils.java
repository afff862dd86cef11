/*
 * Converts dp to whole pixels using the display density, rounding half up; a null context yields
 * 0.
 */
package app.util;

import android.content.Context;

public class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        if (context == null) return 0;
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
