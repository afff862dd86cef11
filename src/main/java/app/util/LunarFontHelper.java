/*
 * Sets a TextView's typeface from the lunar_font.ttf asset, ignoring a null view and printing any
 * load failure instead of throwing.
 */
package app.util;

import android.graphics.Typeface;
import android.widget.TextView;

import base.AppContextHolder;

public class LunarFontHelper {
    public static void applyLunarFont(TextView textView) {
        if (textView == null) return;
        try {
            textView.setTypeface(Typeface.createFromAsset(AppContextHolder.getContext().getAssets(), "lunar_font.ttf"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
