package app.weather.ui.icon

import app.base.core.weather.WeatherUtils
import com.dorromex.weather.R

/** The home page's pictures: one per kind of weather, and one per air-quality level. */
object IconResolver {
    /** Kind of weather (WeatherUtils.category) to the page's weather picture. */
    @JvmField
    val weatherIcons: Map<Int, Int> = (0..9).associateWith { WeatherUtils.getIconResId(firstCodeOf(it)) }

    /** Kind of weather to the weather page's background. */
    @JvmField
    val pageBackgrounds: Map<Int, Int> = mapOf(
        1 to R.drawable.bg_weather_sunny,
        2 to R.drawable.bg_weather_cloudy, 3 to R.drawable.bg_weather_cloudy, 4 to R.drawable.bg_weather_cloudy,
        5 to R.drawable.bg_weather_rain, 8 to R.drawable.bg_weather_rain, 9 to R.drawable.bg_weather_rain,
        6 to R.drawable.bg_weather_snow, 7 to R.drawable.bg_weather_cloudy
    )

    private fun firstCodeOf(category: Int): Int = (0..26).firstOrNull { WeatherUtils.category(it) == category } ?: 0

    /** The badge of an air-quality level word (优, 良, 轻度污染 ...); unknown words get the first level's. */
    fun getAirQualityIcon(quality: String?): Int = when {
        quality == null -> R.drawable.ic_aqi_level_1
        quality.startsWith("良") -> R.drawable.ic_aqi_level_2
        quality.startsWith("轻度") -> R.drawable.ic_aqi_level_3
        quality.startsWith("中度") -> R.drawable.ic_aqi_level_4
        quality.startsWith("重度") -> R.drawable.ic_aqi_level_5
        quality.startsWith("严重") -> R.drawable.ic_aqi_level_6
        else -> R.drawable.ic_aqi_level_1
    }
}
