package com.dorromex.weather.net.entry

/** A location fix: where the device is and the place names found for it. */
data class LocationEntry(
    val lat: String? = "",
    val lng: String? = "",
    val province: String? = "",
    val city: String? = "",
    val district: String? = "",
    val poiName: String? = ""
)
