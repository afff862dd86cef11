/*
 * The AQI value picks a level index by upper bounds. That index selects a level word, the word is
 * looked up in the shared air-quality colour map, and getAqiBackground wraps the colour in a badge
 * with an 8 px corner radius.
 */
package lib.core.weather.aqi;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import app.base.core.weather.WeatherUtils;

/** The colour of an AQI value by level (50, 100, 150, 200, 300 and above), and its badge. */
public final class AqiUtils {
    private static final String[] LEVELS = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};

    private AqiUtils() {
    }

    public static int getAqiColor(float aqi) {
        // The bounds are inclusive: 50 gives level 0, 50.5 gives 1, 300 gives 4, and anything
        // above 300 gives 5. Negative values fall into level 0.
        int level = aqi <= 50 ? 0 : aqi <= 100 ? 1 : aqi <= 150 ? 2 : aqi <= 200 ? 3 : aqi <= 300 ? 4 : 5;
        return WeatherUtils.airQualityColors.get(LEVELS[level]);
    }

    public static Drawable getAqiBackground(float aqi) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(8f);
        drawable.setColor(getAqiColor(aqi));
        return drawable;
    }
}
