package common.weather.core.data.repository

import com.dorromex.weather.net.api.BaseRepository
import com.dorromex.weather.net.api.Result
import com.dorromex.weather.net.entry.DailyWeatherData
import com.dorromex.weather.net.entry.LocationWeather
import com.dorromex.weather.net.entry.WeatherPage

/** The weather calls of the ui/ screens: a city's page, one day, the followed cities and the push schedule. */
class WeatherRepository : BaseRepository() {
    suspend fun getWeather(lat: String?, lng: String?, location: String?): Result<WeatherPage> =
        safeApiCall({ unwrap(api.getWeather(lat, lng, location)) })

    suspend fun getDailyWeather(lat: String?, lng: String?, location: String?, index: Int): Result<List<DailyWeatherData>> =
        safeApiCall({ unwrap(api.getDailyWeather(lat, lng, location, index)) })

    /** Each entry is "name|lat:lng"; the answer names each city by the part before "|". */
    suspend fun getLocationWeather(list: List<String>): Result<List<LocationWeather>> =
        safeApiCall({ unwrap(api.getLocationWeather(list.joinToString(","))) })

    suspend fun setPush(userId: String?, channel: String?, todayTime: String?, tomorrowTime: String?,
                        pushToken: String?, remark: String?): Result<Boolean> =
        safeApiCall({
            val response = api.setPush(userId, channel, todayTime, tomorrowTime, pushToken, remark)
            if (response.code == 200) Result.Success(true) else Result.Error(java.io.IOException(response.msg))
        })
}
