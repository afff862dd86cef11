/*
 * Holds one day of the daily forecast as it comes from the server. Its fields default to empty
 * strings, zero codes and null lists when the answer leaves them out. The two overrides hand the
 * day's high and low strings, unchanged, to IBaseWeatherData's degree getters.
 */
package com.dorromex.weather.net.entry

import com.dorromex.weather.widget.weatherview.IBaseWeatherData

/** One day of the fifteen-day forecast; the day-detail page also reads its hours and sun times. */
data class DailyWeatherData(
    val date: String? = "",
    val date_week: String? = "",
    val code_day: Int? = 0,
    val code_night: Int? = 0,
    val text_day: String? = "",
    val text_night: String? = "",
    val wind_scale: String? = "",
    val wind_direction: String? = "",
    val air_quality: String? = "",
    val high: String? = "",
    val low: String? = "",
    val hourly: List<HoursDataListItem>? = null,
    val sunsetData: SunRiseSetInfo? = null,
    val degreeArea: String? = "",
    val windInfo: String? = "",
    val rainfall: String? = "",
    val humidity: String? = ""
) : IBaseWeatherData() {
    /**
     * This returns the raw string, which can be null or empty, so readers of getHighDegree must
     * handle a value that does not parse as a number.
     */
    override fun getHighDegree(): String? = high
    override fun getLowDegree(): String? = low
}
