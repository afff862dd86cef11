/*
 * Holds the air-quality data for one place as two LiveData values, each filled by a liveData
 * builder. Each builder calls AirQualityRepository through safeApiCall with the lat, lng and
 * location given at construction. A builder starts when its value is first observed. A Success
 * result emits its data; any other result emits nothing, so observers are not called.
 */
package com.dorromex.weather.ui.airquality

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.dorromex.weather.net.api.Result
import com.dorromex.weather.net.entry.AirQuality
import com.dorromex.weather.net.entry.SimpleAirQuality
import common.weather.core.data.repository.AirQualityRepository

class AirQualityViewModel(
    airQualityRepository: AirQualityRepository,
    val lat: String?,
    val lng: String?,
    val location: String?,
) : ViewModel() {

    val airQuality: LiveData<AirQuality> = liveData {
        when (val airQualityResult = airQualityRepository.safeApiCall({
            airQualityRepository.getAirQuality(
                lat,
                lng,
                location
            )
        })) {
            is Result.Success -> emit(airQualityResult.data)
            else -> Unit
        }
    }

    /**
     * This request is independent of airQuality, so one failing does not stop the other from
     * emitting.
     */
    val fiveAirQualityList: LiveData<List<SimpleAirQuality>> = liveData {
        when (val fiveAirQualityListResult = airQualityRepository.safeApiCall({
            airQualityRepository.getFiveAirQualityList(
                lat,
                lng,
                location
            )
        })) {
            is Result.Success -> emit(fiveAirQualityListResult.data)
            else -> Unit
        }
    }
}
