/*
 * Both calls hand the location arguments to the API and unwrap the response. Unlike the other
 * repositories' calls, they do not go through safeApiCall.
 */
package common.weather.core.data.repository

import com.dorromex.weather.net.api.BaseRepository
import com.dorromex.weather.net.api.Result
import com.dorromex.weather.net.entry.AirQuality
import com.dorromex.weather.net.entry.SimpleAirQuality

/** A city's air quality now and for the next days. */
class AirQualityRepository : BaseRepository() {
    suspend fun getAirQuality(lat: String?, lng: String?, location: String?): Result<AirQuality> =
        unwrap(api.getAirQuality(lat, lng, location))

    suspend fun getFiveAirQualityList(lat: String?, lng: String?, location: String?): Result<List<SimpleAirQuality>> =
        unwrap(api.getFiveAirQualityList(lat, lng, location))
}
