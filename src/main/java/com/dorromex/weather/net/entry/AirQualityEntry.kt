package com.dorromex.weather.net.entry

/** One pollutant of the air-quality page. */
data class AirQualityEntry(
    val itemTypeName: String? = "",
    val pmName: String? = "",
    val num: Double? = null,
    val isExcessive: Boolean = false
)
