/*
 * Wraps a one-day weather request as a suspend function value by capturing its arguments. invoke
 * forwards them unchanged to getDailyWeather, which runs the call through safeApiCall.
 */
package common.weather.core.data.repository

import com.dorromex.weather.net.api.Result
import com.dorromex.weather.net.entry.DailyWeatherData

/** The one-day call handed to safeApiCall; index 0 is today. */
class DailyWeatherRequest(
    private val repository: WeatherRepository,
    private val lat: String?,
    private val lng: String?,
    private val location: String?,
    private val index: Int
) : suspend () -> Result<List<DailyWeatherData>> {
    override suspend fun invoke(): Result<List<DailyWeatherData>> =
        repository.getDailyWeather(lat, lng, location, index)
}
