/*
 * Weather detail: now defaults to a new Now(), but weather_list defaults to null rather than
 * empty.
 */
package com.dorromex.weather.net.entry

data class WeatherDetail (
    val des_weather: String? = "",
    val last_update: String? = "",
    val now: Now? = Now(),
    val weather_list: List<Weather>? = null,
)
