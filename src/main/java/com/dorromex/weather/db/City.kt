package com.dorromex.weather.db

/** A search hit in the region table. */
data class City(
    val id: Int = 0,
    val province: String? = null,
    val city: String? = null,
    val district: String? = null
)
