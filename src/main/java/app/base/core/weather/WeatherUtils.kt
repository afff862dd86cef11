package app.base.core.weather

import com.dorromex.weather.R

/** Weather codes to icons, and the colours of the air-quality levels. */
object WeatherUtils {
    /** Air-quality level word to its colour. */
    @JvmField
    val airQualityColors: Map<String, Int> = mapOf(
        "优" to 0xFF36C84B.toInt(),
        "良" to 0xFFA4E839.toInt(),
        "轻度污染" to 0xFFFFE600.toInt(),
        "中度污染" to 0xFFFF8C00.toInt(),
        "重度污染" to 0xFFF2372A.toInt(),
        "严重污染" to 0xFFDA0022.toInt()
    )

    private val icons = intArrayOf(
        R.drawable.ic_weather_unknown, R.drawable.ic_weather_sunny, R.drawable.ic_weather_cloudy,
        R.drawable.ic_weather_overcast, R.drawable.ic_weather_fog, R.drawable.ic_weather_rain,
        R.drawable.ic_weather_snow, R.drawable.ic_weather_dust, R.drawable.ic_weather_sleet,
        R.drawable.ic_weather_thunder
    )

    /**
     * The kind of weather of a code: 1 sunny, 2 cloudy (2-4, 22), 3 overcast (5, 6), 4 fog or haze
     * (24-26), 5 rain (7-12), 6 snow (14-18), 7 dust (20, 21), 8 sleet (19, 23), 9 thunder (13),
     * 0 anything else.
     */
    @JvmStatic
    fun category(code: Int?): Int = when (code) {
        1 -> 1
        2, 3, 4, 22 -> 2
        5, 6 -> 3
        24, 25, 26 -> 4
        7, 8, 9, 10, 11, 12 -> 5
        14, 15, 16, 17, 18 -> 6
        20, 21 -> 7
        19, 23 -> 8
        13 -> 9
        else -> 0
    }

    fun getIconResId(code: Int?): Int = icons[category(code)]
}
