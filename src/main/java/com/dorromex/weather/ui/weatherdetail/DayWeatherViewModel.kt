/*
 * Loads one day's weather for a place through the repository's safeApiCall and exposes it as
 * LiveData.
 */
package com.dorromex.weather.ui.weatherdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import common.weather.core.data.repository.DailyWeatherRequest
import common.weather.core.data.repository.WeatherRepository
import com.dorromex.weather.net.api.Result
import com.dorromex.weather.net.entry.DailyWeatherData

class DayWeatherViewModel(val repository: WeatherRepository, val lat: String?, val lng: String?, val location: String?,
                          val index: Int): ViewModel() {
    // Emits only the first entry of a successful, non-empty response
    val dailyWeather: LiveData<DailyWeatherData> = liveData {
        // The liveData builder starts this call when the data first gets an active observer; on
        // failure or an empty list nothing is emitted, so observers get no value.
        repository.safeApiCall(
            DailyWeatherRequest(repository, lat, lng, location, index)
        ).also {
            if (it is Result.Success && it.data.isNotEmpty()) {
                emit(it.data[0])
            }
        }
    }
}
