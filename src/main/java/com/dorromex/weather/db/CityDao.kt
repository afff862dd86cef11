package com.dorromex.weather.db

import androidx.lifecycle.LiveData

/** Queries of the region table. */
interface CityDao {
    /** One row per province. */
    fun getAllCity(): LiveData<List<CityModel>>

    fun getHotCity(): LiveData<List<CityModel>>

    /** One row per city of a province. */
    fun getCityByPrinceCode(prince: String?): LiveData<List<CityModel>>

    fun getDistrictByCity(city: String?): LiveData<List<CityModel>>

    fun queryCityByDistinct(district: String?): List<CityModel>

    fun queryCity(province: String?, city: String?, district: String?): List<CityModel>

    fun updateCity(id: Int, selected: Int)

    fun queryCityByCity(like: String): List<City>

    fun queryCityLikeDistinct(like: String): List<City>

    fun queryCityByPrince(like: String): List<City>

    fun queryCityByPinYin(like: String): List<City>
}
