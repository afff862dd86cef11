/*
 * sr and ss must always be given as non-null strings; only date is optional, defaulting to null.
 */
package com.dorromex.weather.net.entry

data class SunRiseSetInfo(
    val sr: String,
    val ss: String,
    val date: String? = null
)
