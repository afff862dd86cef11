package com.dorromex.weather.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorromex.weather.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * What Room's annotation processor writes for AppDatabase (the processor is not run in this
 * build): the two tables, the region rows from res/raw/city_list, and the DAOs.
 */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile CityDao _cityDao;

  private volatile AttentionCityDao _attentionCityDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final Context context = config.context;
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `city` (`id` INTEGER NOT NULL, `province` TEXT, `city` TEXT, `district` TEXT, `pinyin` TEXT, `latitude` TEXT, `longitude` TEXT, `is_hot` INTEGER NOT NULL, `is_selected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `attention_city` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `province` TEXT, `latitude` TEXT, `longitude` TEXT, `city` TEXT, `location_distinct` TEXT, `district` TEXT, `is_location` INTEGER)");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `city`");
        db.execSQL("DROP TABLE IF EXISTS `attention_city`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // province,city,district,pinyin,latitude,longitude,hot per line
        SupportSQLiteStatement insert = db.compileStatement("INSERT INTO `city` (`id`,`province`,`city`,`district`,`pinyin`,`latitude`,`longitude`,`is_hot`,`is_selected`) VALUES (?,?,?,?,?,?,?,?,0)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
            context.getResources().openRawResource(R.raw.city_list), StandardCharsets.UTF_8))) {
          int id = 0;
          for (String line; (line = reader.readLine()) != null; ) {
            String[] parts = line.split(",");
            if (parts.length < 7) continue;
            insert.clearBindings();
            insert.bindLong(1, ++id);
            for (int i = 0; i < 6; i++) {
              insert.bindString(i + 2, parts[i].trim());
            }
            insert.bindLong(8, Long.parseLong(parts[6].trim()));
            insert.executeInsert();
          }
        } catch (IOException e) {
          throw new IllegalStateException("city_list", e);
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }
    }, "3c0d2b1a9e8f4a7b6c5d4e3f2a1b0c9d", "3c0d2b1a9e8f4a7b6c5d4e3f2a1b0c9d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "city", "attention_city");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `city`");
      _db.execSQL("DELETE FROM `attention_city`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public CityDao cityDao() {
    if (_cityDao != null) {
      return _cityDao;
    }
    synchronized (this) {
      if (_cityDao == null) {
        _cityDao = new CityDao_Impl(this);
      }
      return _cityDao;
    }
  }

  @Override
  public AttentionCityDao attentionCityDao() {
    if (_attentionCityDao != null) {
      return _attentionCityDao;
    }
    synchronized (this) {
      if (_attentionCityDao == null) {
        _attentionCityDao = new AttentionCityDao_Impl(this);
      }
      return _attentionCityDao;
    }
  }
}
