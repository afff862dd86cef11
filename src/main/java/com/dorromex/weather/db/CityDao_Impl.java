package com.dorromex.weather.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the region table, written as Room's processor would. Each row is one district;
 * the province and city lists take one row per name.
 */
public final class CityDao_Impl implements CityDao {
  private final RoomDatabase __db;

  public CityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  private LiveData<List<CityModel>> liveModels(final String sql, final String arg) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"city"}, false, () -> arg == null ? queryModels(sql) : queryModels(sql, arg));
  }

  private List<CityModel> queryModels(String sql, String... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      _statement.bindString(i + 1, args[i]);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CityModel> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new CityModel(_cursor.getString(2), _cursor.getString(1), _cursor.getString(3),
            _cursor.getInt(4), null, _cursor.getInt(0), _cursor.getString(5), _cursor.getString(6)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<City> queryCities(String sql, String arg) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    _statement.bindString(1, arg);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<City> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new City(_cursor.getInt(0), _cursor.getString(1), _cursor.getString(2), _cursor.getString(3)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static final String COLUMNS = "SELECT `id`,`province`,`city`,`district`,`is_selected`,`latitude`,`longitude` FROM `city`";

  @Override
  public LiveData<List<CityModel>> getAllCity() {
    return liveModels(COLUMNS + " GROUP BY `province` ORDER BY `id`", null);
  }

  @Override
  public LiveData<List<CityModel>> getHotCity() {
    return liveModels(COLUMNS + " WHERE `is_hot` = 1 ORDER BY `id`", null);
  }

  @Override
  public LiveData<List<CityModel>> getCityByPrinceCode(String prince) {
    return liveModels(COLUMNS + " WHERE `province` = ? GROUP BY `city` ORDER BY `id`", prince == null ? "" : prince);
  }

  @Override
  public LiveData<List<CityModel>> getDistrictByCity(String city) {
    return liveModels(COLUMNS + " WHERE `city` = ? ORDER BY `id`", city == null ? "" : city);
  }

  @Override
  public List<CityModel> queryCityByDistinct(String district) {
    __db.assertNotSuspendingTransaction();
    return queryModels(COLUMNS + " WHERE `district` = ?", district == null ? "" : district);
  }

  @Override
  public List<CityModel> queryCity(String province, String city, String district) {
    __db.assertNotSuspendingTransaction();
    return queryModels(COLUMNS + " WHERE `province` = ? AND `city` = ? AND `district` = ?",
        province == null ? "" : province, city == null ? "" : city, district == null ? "" : district);
  }

  @Override
  public void updateCity(int id, int selected) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE `city` SET `is_selected` = ? WHERE `id` = ?");
    _stmt.bindLong(1, selected);
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  private static final String CITY_COLUMNS = "SELECT `id`,`province`,`city`,`district` FROM `city`";

  @Override
  public List<City> queryCityByCity(String like) {
    return queryCities(CITY_COLUMNS + " WHERE `city` LIKE ?", like);
  }

  @Override
  public List<City> queryCityLikeDistinct(String like) {
    return queryCities(CITY_COLUMNS + " WHERE `district` LIKE ?", like);
  }

  @Override
  public List<City> queryCityByPrince(String like) {
    return queryCities(CITY_COLUMNS + " WHERE `province` LIKE ?", like);
  }

  @Override
  public List<City> queryCityByPinYin(String like) {
    return queryCities(CITY_COLUMNS + " WHERE `pinyin` LIKE ?", like);
  }
}
