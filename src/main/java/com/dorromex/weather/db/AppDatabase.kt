package com.dorromex.weather.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/** The regions to pick from and the followed cities. The region table is filled from res/raw/city_list on creation. */
@Database(entities = [CityModel::class, AttentionCity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun cityDao(): CityDao

    abstract fun attentionCityDao(): AttentionCityDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "weather_city.db")
                    .build().also { instance = it }
            }
    }
}
