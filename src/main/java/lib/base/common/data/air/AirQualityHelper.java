package lib.base.common.data.air;

import app.weather.ui.icon.IconResolver;

/** The text and badge of an air-quality level word. */
public final class AirQualityHelper {
    private AirQualityHelper() {
    }

    /** The level word as shown, "--" when there is none. */
    public static String getQualityText(String quality) {
        return quality == null || quality.isEmpty() ? "--" : quality;
    }

    public static int getQualityIcon(String quality) {
        return IconResolver.INSTANCE.getAirQualityIcon(quality);
    }
}
