package com.dorromex.weather.location

import androidx.lifecycle.LiveData
import base.AppContextHolder
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.dorromex.weather.net.entry.LocationEntry

/** The device's place: each request takes one fix from the location client; a failed fix posts null. */
class LocationLiveData : LiveData<LocationEntry?>() {
    private var client: AMapLocationClient? = null

    private val listener = AMapLocationListener { location: AMapLocation? ->
        if (location != null) {
            postValue(
                if (location.errorCode == 0) LocationEntry(
                    location.latitude.toString(), location.longitude.toString(),
                    location.province, location.city, location.district, location.street
                ) else null
            )
        }
        client?.stopLocation()
    }

    fun request() {
        val current = client ?: AMapLocationClient(AppContextHolder.getAppContext()).also {
            it.setLocationListener(listener)
            val option = AMapLocationClientOption()
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            it.setLocationOption(option)
            client = it
        }
        current.startLocation()
    }
}
