package com.dorromex.weather.net.entry

/** What the weather page of one city shows, in one answer. */
data class WeatherPage(
    val detail: WeatherDetail? = null,
    val hourly: List<HoursDataListItem>? = null,
    val daily: List<DailyWeatherData>? = null,
    val suggestions: List<SuggestionData>? = null
)
