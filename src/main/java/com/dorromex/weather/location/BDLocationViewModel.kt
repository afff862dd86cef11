package com.dorromex.weather.location

import androidx.lifecycle.ViewModel

/** The home screen's location: request a fix, observe the place it gives. */
class BDLocationViewModel : ViewModel() {
    val location = LocationLiveData()

    fun requestLocation() = location.request()
}
