/*
 * Keeps a weather page's state and a push-settings request as LiveData, filled from coroutines in
 * viewModelScope. fetchWeather loads one page for the constructor's lat, lng and location and
 * spreads it over the detail, hourly, daily, suggestion and background fields. requestPush sends
 * push times and posts only success or failure to pushResult.
 */
package com.dorromex.weather.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.weather.ui.icon.IconResolver
import app.base.core.weather.WeatherUtils
import com.blankj.utilcode.util.SPUtils
import com.dorromex.weather.R
import com.dorromex.weather.net.api.Result
import common.weather.core.data.repository.PushRequest
import common.weather.core.data.repository.WeatherRepository
import com.dorromex.weather.net.entry.DailyWeatherData
import com.dorromex.weather.net.entry.HoursDataListItem
import com.dorromex.weather.net.entry.SuggestionData
import com.dorromex.weather.net.entry.WeatherDetail
import kotlinx.coroutines.launch

class WeatherViewModel(
    val repository: WeatherRepository,
    var lat: String?,
    var lng: String?,
    var location: String?
) : ViewModel() {


    val dayIndexes = MutableLiveData<Array<Int>>()
    @JvmField
    val hourlyForecast = MutableLiveData<List<HoursDataListItem>>()
    @JvmField
    val dailyForecast: MutableLiveData<List<DailyWeatherData?>?> =
        MutableLiveData<List<DailyWeatherData?>?>()
    @JvmField
    val suggestionList: MutableLiveData<List<SuggestionData?>?> =
        MutableLiveData<List<SuggestionData?>?>()
    /**
     * Starts as an empty WeatherDetail, so observers get a value before any load.
     */
    @JvmField
    val weatherDetail = MutableLiveData(WeatherDetail())
    val pushResult = MutableLiveData<PushResult>()


    fun requestPush(userId: String?, channel: String?, todayTime: String?, tomorrowTime: String?, remark: String?) {
        viewModelScope.launch {
            val result = repository.safeApiCall(
                PushRequest(repository, userId, channel, todayTime, tomorrowTime,  SPUtils.getInstance().getString("push_token", ""), remark)
            )
            // Any result other than Result.Success, whatever its cause, is reported as
            // PushFailure.
            pushResult.postValue(PushResult(if (result is Result.Success) PushState.PushSuccess else PushState.PushFailure))
        }
    }


    /**
     * Loads the city's weather into the page's LiveData; the page backgrounds follow the kind of
     * weather now. A failed call leaves what is shown.
     */
    fun fetchWeather() {
        viewModelScope.launch {
            val result = repository.getWeather(lat, lng, location)
            if (result is Result.Success) {
                val page = result.data
                // A null detail leaves the previous WeatherDetail in place. Daily and suggestions
                // may be posted as null, while a null hourly list is posted as an empty list.
                page.detail?.let { weatherDetail.postValue(it) }
                hourlyForecast.postValue(page.hourly.orEmpty())
                dailyForecast.postValue(page.daily)
                suggestionList.postValue(page.suggestions)
                val kind = WeatherUtils.category(page.detail?.now?.code)
                // The first id is looked up by weather category and falls back to bg_weather_page
                // when the map has no entry. The second is always bg_weather_page, so a category
                // with no entry yields bg_weather_page twice.
                dayIndexes.postValue(arrayOf(IconResolver.pageBackgrounds[kind] ?: R.drawable.bg_weather_page, R.drawable.bg_weather_page))
            }
        }
    }

    sealed class PushState {
        object PushSuccess : PushState()
        object PushFailure : PushState()
    }


    class PushResult(val complate: PushState)
}
