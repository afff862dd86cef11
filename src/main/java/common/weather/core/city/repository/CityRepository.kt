package common.weather.core.city.repository

import app.weather.main.module.city.data.CityManager
import app.weather.main.module.city.data.model.CityInfo
import com.dorromex.weather.db.AttentionCity
import com.dorromex.weather.db.AttentionCityDao
import com.dorromex.weather.db.CityDao
import com.dorromex.weather.db.CityModel

/** The region table and the followed cities, one instance for the app. */
class CityRepository private constructor(val cityDb: CityDao, val attentionCityDb: AttentionCityDao) {

    /**
     * Follows the region of model (picked from the grid, type 1, or from a search, type 2) and
     * marks it selected; a region already followed is returned as it is.
     */
    fun addAttentionCity(model: CityModel, type: Int): AttentionCity? {
        val region = cityDb.queryCity(model.province, model.city, model.district).firstOrNull() ?: return null
        attentionCityDb.queryAttenCityByCity(region.province, region.city, region.district).firstOrNull()?.let { return it }
        val city = AttentionCity(
            null, region.district, region.province, region.latitude, region.longitude,
            city = region.city, district = region.district, isLocation = 0
        )
        city.id = attentionCityDb.insertAttentionCity(city).toInt()
        cityDb.updateCity(region.id, 1)
        // The home screen's city list follows the same pick.
        CityManager.getInstance().saveCity(CityInfo().apply {
            province = region.province
            this.city = region.city
            district = region.district
            displayName = region.district
            latitude = region.latitude?.toDoubleOrNull() ?: 0.0
            longitude = region.longitude?.toDoubleOrNull() ?: 0.0
            locationType = 0
        })
        return city
    }

    companion object {
        @Volatile
        private var instance: CityRepository? = null

        @JvmStatic
        fun getInstance(cityDao: CityDao, attentionCityDao: AttentionCityDao): CityRepository =
            instance ?: synchronized(this) {
                instance ?: CityRepository(cityDao, attentionCityDao).also { instance = it }
            }
    }
}
