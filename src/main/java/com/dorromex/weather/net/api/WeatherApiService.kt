/*
 * Declares the weather, air-quality, feed, ad, push and feedback endpoints as Retrofit suspend
 * functions. Each one returns an ApiResponse envelope, which BaseRepository.unwrap turns into
 * Result by checking for code 200 and non-null data. The read endpoints are GETs with query
 * parameters, and the push and feedback calls are form-encoded POSTs. The companion create gives
 * the instance that BaseRepository builds lazily for its api field.
 */
package com.dorromex.weather.net.api

import base.http.ApiFactory
import base.net.ApiResponse
import com.dorromex.weather.net.entry.AirQuality
import com.dorromex.weather.net.entry.DailyWeatherData
import com.dorromex.weather.net.entry.FeedList
import com.dorromex.weather.net.entry.HomeAdItem
import com.dorromex.weather.net.entry.LocationWeather
import com.dorromex.weather.net.entry.SimpleAirQuality
import com.dorromex.weather.net.entry.WeatherPage
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The weather server's calls that the ui/ screens make. The base URL is the one setting
 * "weather.server", with the app's weather host as the default.
 */
interface WeatherApiService {
    @GET("weather/v2/now")
    suspend fun getWeather(@Query("lat") lat: String?, @Query("lng") lng: String?, @Query("location") location: String?): ApiResponse<WeatherPage>

    /**
     * The index query is an Int and is never null, so it is always sent. It goes alongside the
     * same place parameters as getWeather.
     */
    @GET("weather/v2/daily")
    suspend fun getDailyWeather(@Query("lat") lat: String?, @Query("lng") lng: String?, @Query("location") location: String?, @Query("index") index: Int): ApiResponse<List<DailyWeatherData>>

    /**
     * All the cities go in one locations string, and each LocationWeather answer carries its city
     * name so it can be matched back.
     */
    @GET("weather/v2/cities")
    suspend fun getLocationWeather(@Query("locations") locations: String): ApiResponse<List<LocationWeather>>

    @GET("weather/v2/air")
    suspend fun getAirQuality(@Query("lat") lat: String?, @Query("lng") lng: String?, @Query("location") location: String?): ApiResponse<AirQuality>

    /**
     * This takes the same place parameters as getAirQuality and returns a list of SimpleAirQuality
     * entries.
     */
    @GET("weather/v2/air/days")
    suspend fun getFiveAirQualityList(@Query("lat") lat: String?, @Query("lng") lng: String?, @Query("location") location: String?): ApiResponse<List<SimpleAirQuality>>

    /**
     * The feed is paged by offset and size. For example, with size 20 the second page is offset 20
     * if offset counts items.
     */
    @GET("feed/v2/list")
    suspend fun getFeedList(@Query("offset") offset: Int, @Query("size") size: Int): ApiResponse<FeedList>

    @GET("ad/v2/home")
    suspend fun getHomeAds(): ApiResponse<List<HomeAdItem>>

    /**
     * Form fields whose value is null are left out of the body by Retrofit, so only the push
     * settings that were given get sent.
     */
    @FormUrlEncoded
    @POST("push/v2/setting")
    suspend fun setPush(
        @Field("user_id") userId: String?, @Field("channel") channel: String?,
        @Field("today_time") todayTime: String?, @Field("tomorrow_time") tomorrowTime: String?,
        @Field("push_token") pushToken: String?, @Field("remark") remark: String?
    ): ApiResponse<Any?>

    /**
     * Both fields are non-null Strings, so feedback and tel are always present in the form body.
     */
    @FormUrlEncoded
    @POST("feedback/v2/submit")
    suspend fun submitFeedback(@Field("feedback") feedback: String, @Field("tel") tel: String): ApiResponse<Any?>

    companion object {
        // This passes the service interface and the base URL to ApiFactory. BaseRepository calls
        // it once, through its lazy api property.
        fun create(): WeatherApiService =
            ApiFactory.getInstance().create(WeatherApiService::class.java, "https://weather-service.example/")
    }
}
