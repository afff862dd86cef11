package com.dorromex.weather.net.entry

/** A home operation card: its slot (0 to 3), picture, title and link. */
data class HomeAdItem(
    val pos: Int? = 0,
    val thumbnail_pic: String? = "",
    val title: String? = "",
    val url: String? = ""
) {
    val isValid: Boolean get() = !url.isNullOrEmpty()
}
