package com.dorromex.weather.db

import androidx.lifecycle.LiveData

/** The followed cities. */
interface AttentionCityDao {
    fun getAttentionCityList(): LiveData<List<AttentionCity>>

    fun queryLocationCity(): List<AttentionCity>

    fun insertAttentionCity(city: AttentionCity): Long

    fun updateAttentionCity(city: AttentionCity)

    fun deleteAttentionCity(city: AttentionCity)

    fun queryAttenCityByCity(province: String?, city: String?, district: String?): List<AttentionCity>
}
