package com.dorromex.weather.net.entry

/** Today's weather of a followed city, matched to the city by its name (loaction). */
data class LocationWeather(
    val loaction: String? = "",
    val code_day: Int? = 0,
    val high: String? = "",
    val low: String? = ""
)
