package com.dorromex.weather.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the region table (one district each) as the picker grids show it. A model made with
 * only a name (the "定位" placeholder) shows that name at every level.
 */
@Entity(tableName = "city")
data class CityModel(
    var city: String? = null,
    var province: String? = null,
    var district: String? = null,
    val isSelected: Int? = 0,
    val name: String? = null,
    @PrimaryKey var id: Int = 0,
    val latitude: String? = null,
    val longitude: String? = null
) {
    init {
        if (name != null) {
            if (city == null) city = name
            if (province == null) province = name
            if (district == null) district = name
        }
    }
}
