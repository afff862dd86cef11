package com.dorromex.weather.db

/** The outcome of picking a search hit: status 0 a lookup (data null when not followed), 1 a new follow. */
data class SearchItemModel(val status: Int, val data: Any?)
