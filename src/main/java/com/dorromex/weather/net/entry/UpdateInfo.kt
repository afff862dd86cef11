/*
 * Update response wrapper: code is a String defaulting to "0", and results defaults to null.
 */
package com.dorromex.weather.net.entry

data class UpdateInfo(
    val code: String? = "0",
    val message: String? = "",
    val results: Results? = null,
)
