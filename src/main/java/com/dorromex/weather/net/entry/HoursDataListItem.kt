package com.dorromex.weather.net.entry

import com.dorromex.weather.widget.weatherview.IBaseWeatherData

/** One hour of the 24-hour forecast; its degree is the curve's value. */
data class HoursDataListItem(
    val time: String? = "",
    val text: String? = "",
    val code: Int? = 0,
    val degree: Double? = 0.0
) : IBaseWeatherData() {
    override fun getHighDegree(): String = (degree ?: 0.0).toInt().toString()
    override fun getLowDegree(): String = highDegree
}
