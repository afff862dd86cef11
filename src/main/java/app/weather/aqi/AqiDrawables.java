package app.weather.aqi;

import com.dorromex.weather.R;

/** The air-quality icon of an AQI value, one per band: 0-50, -100, -150, -200, -300, above. */
public class AqiDrawables {

    public static int getAqiIcon(float aqi) {
        if (aqi <= 50) return R.drawable.ic_aqi_level_1;
        if (aqi <= 100) return R.drawable.ic_aqi_level_2;
        if (aqi <= 150) return R.drawable.ic_aqi_level_3;
        if (aqi <= 200) return R.drawable.ic_aqi_level_4;
        if (aqi <= 300) return R.drawable.ic_aqi_level_5;
        return R.drawable.ic_aqi_level_6;
    }
}
