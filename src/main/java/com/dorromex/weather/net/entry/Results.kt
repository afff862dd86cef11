/*
 * Nested results of UpdateInfo; every field is nullable and has a default.
 */
package com.dorromex.weather.net.entry

data class Results(
    val des: String? = "",
    val down_address: String? = "",
    val must: Int? = 1,
    val need: Int? = 1,
)
