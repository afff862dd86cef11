package com.dorromex.weather.net.entry

/** One day of the home page's today/tomorrow cards. */
data class Weather(
    val date: String? = "",
    val text_date: String? = "",
    val text_day: String? = "",
    val code_day: Int? = 0,
    val high: String? = "",
    val low: String? = ""
)
