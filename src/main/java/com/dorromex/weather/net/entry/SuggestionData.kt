/*
 * Suggestion entry: all fields are nullable, with strings defaulting to empty and type to 0.
 */
package com.dorromex.weather.net.entry

data class SuggestionData(
    val des: String? = "",
    val details: String? = "",
    val icon: String? = "",
    val jump_url: String? = "",
    val title: String? = "",
    val type: Int? = 0
)
