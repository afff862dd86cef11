package com.dorromex.weather.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.weather.core.data.repository.PushRequest
import app.weather.core.data.repository.WeatherRepository
import com.dorromex.weather.net.entry.DailyWeatherData
import com.dorromex.weather.net.entry.HoursDataListItem
import com.dorromex.weather.net.entry.SuggestionData
import com.dorromex.weather.net.entry.WeatherDetail
import e.h.a.a.c
import kotlinx.coroutines.launch

class WeatherViewModel(
    val repository: WeatherRepository,
    var cityCode: String?,
    var cityName: String?,
    var cityId: String?
) : ViewModel() {


    val dayIndexes = MutableLiveData<Array<Int>>()
    val hourlyForecast = MutableLiveData<List<HoursDataListItem>>()
    val dailyForecast: MutableLiveData<List<DailyWeatherData?>?> =
        MutableLiveData<List<DailyWeatherData?>?>()
    val suggestionList: MutableLiveData<List<SuggestionData?>?> =
        MutableLiveData<List<SuggestionData?>?>()
    val weatherDetail = MutableLiveData(WeatherDetail())
    val pushResult = MutableLiveData<PushResult>()


    /**
     * Disabled slots reach the request as null times. The push token is read under "push_token" at
     * the time of the call, with "" if it is absent, rather than being held by this view model.
     */
    fun requestPush(userId: String?, channel: String?, todayTime: String?, tomorrowTime: String?, remark: String?) {
        // Running in viewModelScope means the call is cancelled when this view model is cleared.
        viewModelScope.launch {
            repository.safeApiCall(
                PushRequest(repository, userId, channel, todayTime, tomorrowTime,  c.a().a("push_token", ""), remark)
            )
        }
    }


    sealed class PushState {
        object PushSuccess : PushState()
        object PushFailure : PushState()
    }


    class PushResult(val complate: PushState)
}
