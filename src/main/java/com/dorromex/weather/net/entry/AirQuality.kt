package com.dorromex.weather.net.entry

/** A city's air quality: the AQI, its level word and the pollutants. */
data class AirQuality(
    val aqi: String? = "0",
    val quality: String? = "",
    val pollutants: List<AirQualityEntry>? = null
)
