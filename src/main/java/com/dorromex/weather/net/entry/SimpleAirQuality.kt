/*
 * Air-quality entry: all fields are nullable, with aqi defaulting to 0 and strings to empty.
 */
package com.dorromex.weather.net.entry

data class SimpleAirQuality(
    val aqi: Int? = 0,
    val date_text: String? = "",
    val date: String? = "",
    val quality: String? = ""
)
