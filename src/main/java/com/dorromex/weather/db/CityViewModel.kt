/*
 * Backs the city-picker and followed-city screens with Room-style LiveData queries and IO-thread
 * writes through CityRepository. Province, hot-city, province-filtered and district lists come
 * straight from cityDb, with hot cities getting one extra leading placeholder entry. Both tabList
 * and selectedList watch the same followed-city query and move the located city to the front. Each
 * selectedList emission also turns the cities into query strings, fetches their weather into
 * locationTemperature and stores the count that isMaxSize reads. Search and follow actions run on
 * Dispatchers.IO and report back through postValue on searchResult and searchListItemSelected.
 */
package com.dorromex.weather.db

import android.os.Environment
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorromex.weather.net.api.Result
import com.dorromex.weather.net.entry.LocationEntry
import com.dorromex.weather.net.entry.LocationWeather
import common.weather.core.data.repository.WeatherRepository
import common.weather.core.city.repository.CityRepository
import core.weather.base.ui.tab.CityTab
import app.weather.core.crash.CrashHandler
import app.storage.MmkvHelper
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CityViewModel(
    val cityLoadRepository: CityRepository,
    val weatherRepository: WeatherRepository?,
    handle: SavedStateHandle?,
    val prince: String?,
    val city: String?
) :
    ViewModel() {
    val provinceList: LiveData<List<CityModel>> = cityLoadRepository.cityDb.getAllCity()

    /**
     * Every emission yields a fresh list whose index 0 is a placeholder CityModel with only a name
     * set, so the real hot cities start at index 1.
     */
    val hotCityList: LiveData<ArrayList<CityModel>> =
            cityLoadRepository.cityDb.getHotCity().map {
                val result = ArrayList<CityModel>()

                result.add(
                    CityModel(
                        name = "定位"
                    )
                )
                result.addAll(it)

                result
            }


    /**
     * The province and city constructor arguments are passed as given, even when null, and fix
     * these two queries for the lifetime of the ViewModel.
     */
    val princeList: LiveData<List<CityModel>> = cityLoadRepository.cityDb.getCityByPrinceCode(prince)

    val districtList: LiveData<List<CityModel>> = cityLoadRepository.cityDb.getDistrictByCity(city)

    val tabList: LiveData<ArrayList<CityTab>> =
            cityLoadRepository.attentionCityDb.getAttentionCityList().map {
                val result = arrayListOf<CityTab>()
                // A city with isLocation == 1 is inserted at index 0, so it leads the tabs; if
                // several rows were flagged, the last one read would end up first.
                for (city in it) {
                    if (city.isLocation == 1) {
                        result.add(0, CityTab(city.id.toString(), city.name, data = city))
                    } else {
                        result.add(CityTab(city.id.toString(), city.name, data = city))
                    }

                }
                return@map result
            }

    /**
     * The mapping has side effects: each change to the followed list starts a weather request and
     * overwrites the stored selectCityNum count with the full list size. That count includes
     * located entries skipped by buildCityString.
     */
    val selectedList: LiveData<ArrayList<AttentionCity>> =
            cityLoadRepository.attentionCityDb.getAttentionCityList().map {
                val result = arrayListOf<AttentionCity>()
                val modelList = arrayListOf<String>()
                for (city in it) {
                    if (city.isLocation == 1) {
                        result.add(0, city)
                    } else {
                        result.add(city)
                    }
                    buildCityString(city, modelList)
                }
                requestLocationWeather(modelList)
                MmkvHelper.putInt("selectCityNum",result.size)
                return@map result
            }

    /**
     * Appends one weather query key per city in the form "place|lat:lng". For example, a located
     * city with city "A", locationDistinct "B" and coordinates 1.0 and 2.0 gives "AB|1.0:2.0". A
     * followed city with province P, city C and district D gives "PCD|…", or "PC|…" when city
     * equals district.
     */
    private fun buildCityString(city: AttentionCity, modelList: ArrayList<String>) {
        val builder = StringBuilder()
        if (city.isLocation == 1) {
            // A located city without a district adds nothing, so modelList can be shorter than the
            // list of followed cities.
            if (city.locationDistinct.isNullOrEmpty()) {
                return
            }
            builder.append(city.city)
            builder.append(
                city.locationDistinct
            )
        } else {
            builder.append(city.province)
            builder.append(city.city)
            if (city.city != city.district) {
                builder.append(
                    city.district
                )
            }
        }
        builder.append("|")
        builder.append(city.latitude).append(":").append(city.longitude)
        modelList.add(
            builder.toString()
        )
    }

    val searchResult = MutableLiveData<ArrayList<City>>()
    val locationTemperature = MutableLiveData<List<LocationWeather>>()
    val searchListItemSelected = MutableLiveData<SearchItemModel?>()

    /**
     * Holds the keys from the last selectedList emission so the public no-argument
     * requestLocationWeather can repeat the request. It is empty until the first emission.
     */
    private val currentSelectCityStr = mutableListOf<String>()

    fun addAttentionCity(city: CityModel, type: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                cityLoadRepository.addAttentionCity(city, type)
            }
        }
    }

    /**
     * Kept only in memory and set as soon as addLocationCity is called, whatever the database step
     * then does.
     */
    private var isHasLocation = false

    /**
     * Keeps at most one located row as far as this method is concerned. It inserts when none
     * exists, leaves it alone when city, district and name match, and otherwise overwrites the
     * first row returned, reusing its id.
     */
    fun addLocationCity(locationEntry: LocationEntry) {
        isHasLocation = true
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val insert = AttentionCity(
                    null,
                    locationEntry.district + locationEntry.poiName,
                    null,
                    locationEntry.lat,
                    locationEntry.lng,
                    city = locationEntry.city,
                    locationDistinct = locationEntry.district,
                    district = locationEntry.district,
                    isLocation = 1
                )
                val attentionCityDB = cityLoadRepository.attentionCityDb
                attentionCityDB.queryLocationCity().let {
                    if (it.isEmpty()) {
                        attentionCityDB.insertAttentionCity(insert)
                    } else {
                        if (it[0].city == insert.city
                            && it[0].locationDistinct == insert.locationDistinct
                            && it[0].name == insert.name
                        ) {
                            //不更新，已经是最新的
                            Log.e("dev", "  更新定位 失败 两次定位相同")

                        } else {
                            Log.d("dev", "更新定位成功 当前location ${it[0]} 更新location $insert")

                            // Record the location change in a log file on external storage
                            val crashHandler = CrashHandler.getInstance()
                            val msg = "当前location ${it[0]} 更新location $insert"
                            // The change is written to a file only when external storage reports
                            // the "mounted" state. The database update below happens either way.
                            if (Environment.getExternalStorageState() != "mounted") {
                                Log.w("CrashHandler", "没有找到SD卡，跳过导出异常信息")
                            } else {
                                val dir = File(CrashHandler.DIR_PATH)
                                if (!dir.exists()) {
                                    dir.mkdirs()
                                }
                                val currentTimeMillis = System.currentTimeMillis()
                                val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(currentTimeMillis))
                                // Each change gets its own file named from the second-resolution
                                // timestamp, so two changes within the same second write to the
                                // same path.
                                val file = File(CrashHandler.FILE_PATH + "crash" + time + ".txt")
                                try {
                                    val writer = PrintWriter(
                                        BufferedWriter(
                                            OutputStreamWriter(FileOutputStream(file), StandardCharsets.UTF_8)
                                        )
                                    )
                                    writer.println(time)
                                    crashHandler.dumpInfo(writer)
                                    writer.println()
                                    writer.println(msg)
                                    writer.close()
                                } catch (e: Exception) {
                                    Log.e("CrashHandler", "dump crash info failed " + e.message)
                                }
                            }
                            // Copying the existing id makes updateAttentionCity replace the
                            // current located row instead of adding a second one.
                            insert.id = it[0].id
                            attentionCityDB.updateAttentionCity(insert)
                        }

                    }

                }

            }
        }
    }

    fun deleteAttentionCity(city: AttentionCity) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Looks up the city catalogue by the followed city's name and takes the first
                // match before deleting. It then calls updateCity with that row's id and 0.
                val city1 = cityLoadRepository.cityDb.queryCityByDistinct(city.name)[0]
                cityLoadRepository.attentionCityDb.deleteAttentionCity(city)
                cityLoadRepository.cityDb.updateCity(city1.id, 0)
            }
        }
    }

    /**
     * The new CityModel is built with 1 as its fourth argument and stored with type 2. The result
     * is posted with status 1 so observers can tell it apart from the lookup in
     * queryAttentionByCity.
     */
    fun insertSearchAttentionCity(city: City) {
        val model = CityModel(city.city, city.province, city.district, 1)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val cityModel = cityLoadRepository.addAttentionCity(model, 2)
                searchListItemSelected.postValue(SearchItemModel(status = 1, data = cityModel))
            }
        }
    }

    fun queryAttentionByCity(city: City) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val model =
                    cityLoadRepository.attentionCityDb.queryAttenCityByCity(city.province, city.city, city.district)
                // Only the first matching followed city is used; no match posts status 0 with null
                // data.
                val result = if (model.isNotEmpty()) {
                    model[0]
                } else null
                searchListItemSelected.postValue(SearchItemModel(status = 0, data = result))
            }
        }
    }

    fun searchCity(string: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {

                val result = arrayListOf<City>()
                // Wrapping the term in % makes each LIKE query a substring match. An empty term
                // becomes "%%", which matches every non-null value.
                val searchK = "%$string%"
                // mutableSetOf keeps insertion order and drops entries equal under City.equals.
                // Results therefore list city-name matches first, then district, province and
                // pinyin matches.
                val set = mutableSetOf<City>()
                set.addAll(cityLoadRepository.cityDb.queryCityByCity(searchK))
                set.addAll(cityLoadRepository.cityDb.queryCityLikeDistinct(searchK))
                set.addAll(cityLoadRepository.cityDb.queryCityByPrince(searchK))
                set.addAll(cityLoadRepository.cityDb.queryCityByPinYin(searchK))
                result.addAll(set)
                searchResult.postValue(result)
            }
        }
    }

    /**
     * Called from inside the selectedList mapping. It replaces the cached keys before launching,
     * so a later no-argument refresh uses this list.
     */
    private fun requestLocationWeather(list: List<String>) {
        currentSelectCityStr.clear()
        currentSelectCityStr.addAll(list)
        viewModelScope.launch {
            val result = weatherRepository?.getLocationWeather(list)
            // Only a Result.Success is posted. A failure, or a null weatherRepository that makes
            // result null, leaves locationTemperature unchanged.
            if (result is Result.Success) {
                locationTemperature.postValue(result.data)
            }
        }
    }

    fun isLocation(): Boolean {
        return isHasLocation
    }

    fun isMaxSize(): Boolean {
        // Reads the count written by the selectedList mapping, so it stays at 0 until that
        // LiveData has been observed and has emitted. With 10 or more followed cities it returns
        // true.
        val size = MmkvHelper.getInt("selectCityNum", 0)
        return size >= 10
    }


    /**
     * Repeats the weather request with the cached keys and posts only on success, just as the
     * private overload does.
     */
    fun requestLocationWeather() {
        viewModelScope.launch {
            val result = weatherRepository?.getLocationWeather(currentSelectCityStr)
            if (result is Result.Success) {
                locationTemperature.postValue(result.data)
            }
        }
    }
}
