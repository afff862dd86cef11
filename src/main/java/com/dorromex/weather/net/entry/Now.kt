package com.dorromex.weather.net.entry

import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans

/**
 * The current conditions of a city. The *Info values are the two-line labels the home page and
 * the detail page show (a small caption under the value).
 */
data class Now(
    val temperature: String? = "",
    val text: String? = "",
    val code: Int? = 0,
    val air_quality: String? = "",
    val airQuality: String? = "",
    val humidity: String? = "",
    val pressure: String? = "",
    val feels_like: String? = "",
    val visibily: String? = "",
    val ray: String? = null,
    val wind_direction: String? = "",
    val wind_scale: String? = ""
) {
    val humidityInfo: SpannedString get() = info(humidity + "%", "湿度")
    val pressureInfo: SpannedString get() = info(pressure + "hPa", "气压")
    val windInfo: SpannedString get() = info(wind_scale + "级", wind_direction + "风")
    val rayOrNull: String? get() = ray

    private fun info(value: String, caption: String) = buildSpannedString {
        append(value).append("\n")
        inSpans(RelativeSizeSpan(0.8f)) { append(caption) }
    }
}
