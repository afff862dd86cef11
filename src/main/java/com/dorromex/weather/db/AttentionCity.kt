package com.dorromex.weather.db

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.dorromex.weather.net.entry.LocationWeather

/**
 * A followed city. The located city is the one row with isLocation 1; its locationDistinct is the
 * district found by the location fix.
 */
@Entity(tableName = "attention_city")
data class AttentionCity(
    @PrimaryKey(autoGenerate = true) var id: Int?,
    val name: String?,
    val province: String?,
    val latitude: String?,
    val longitude: String?,
    val city: String? = null,
    val locationDistinct: String? = null,
    val district: String? = null,
    val isLocation: Int? = 0
) {
    /** Today's weather shown in the drawer list; not stored. */
    @Ignore
    var weather: LocationWeather? = null
}
