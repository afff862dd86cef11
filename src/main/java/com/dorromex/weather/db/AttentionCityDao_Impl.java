package com.dorromex.weather.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the followed cities, written as Room's processor would. Rows are keyed by id.
 */
public final class AttentionCityDao_Impl implements AttentionCityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AttentionCity> __insertionAdapterOfAttentionCity;

  private final EntityDeletionOrUpdateAdapter<AttentionCity> __deletionAdapterOfAttentionCity;

  private final EntityDeletionOrUpdateAdapter<AttentionCity> __updateAdapterOfAttentionCity;

  public AttentionCityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttentionCity = new EntityInsertionAdapter<AttentionCity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `attention_city` (`id`,`name`,`province`,`latitude`,`longitude`,`city`,`location_distinct`,`district`,`is_location`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttentionCity value) {
        bindAll(stmt, value);
      }
    };
    this.__deletionAdapterOfAttentionCity = new EntityDeletionOrUpdateAdapter<AttentionCity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `attention_city` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttentionCity value) {
        bindNullable(stmt, 1, value.getId());
      }
    };
    this.__updateAdapterOfAttentionCity = new EntityDeletionOrUpdateAdapter<AttentionCity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `attention_city` SET `id` = ?,`name` = ?,`province` = ?,`latitude` = ?,`longitude` = ?,`city` = ?,`location_distinct` = ?,`district` = ?,`is_location` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttentionCity value) {
        bindAll(stmt, value);
        bindNullable(stmt, 10, value.getId());
      }
    };
  }

  private static void bindNullable(SupportSQLiteStatement stmt, int index, Object value) {
    if (value == null) {
      stmt.bindNull(index);
    } else if (value instanceof Integer) {
      stmt.bindLong(index, (Integer) value);
    } else {
      stmt.bindString(index, value.toString());
    }
  }

  private static void bindAll(SupportSQLiteStatement stmt, AttentionCity value) {
    bindNullable(stmt, 1, value.getId());
    bindNullable(stmt, 2, value.getName());
    bindNullable(stmt, 3, value.getProvince());
    bindNullable(stmt, 4, value.getLatitude());
    bindNullable(stmt, 5, value.getLongitude());
    bindNullable(stmt, 6, value.getCity());
    bindNullable(stmt, 7, value.getLocationDistinct());
    bindNullable(stmt, 8, value.getDistrict());
    bindNullable(stmt, 9, value.isLocation());
  }

  private List<AttentionCity> query(String sql, String... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        _statement.bindNull(i + 1);
      } else {
        _statement.bindString(i + 1, args[i]);
      }
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<AttentionCity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new AttentionCity(_cursor.isNull(0) ? null : _cursor.getInt(0), _cursor.getString(1),
            _cursor.getString(2), _cursor.getString(3), _cursor.getString(4), _cursor.getString(5),
            _cursor.getString(6), _cursor.getString(7), _cursor.isNull(8) ? null : _cursor.getInt(8)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AttentionCity>> getAttentionCityList() {
    return __db.getInvalidationTracker().createLiveData(new String[]{"attention_city"}, false,
        () -> query("SELECT * FROM `attention_city` ORDER BY `id`"));
  }

  @Override
  public List<AttentionCity> queryLocationCity() {
    __db.assertNotSuspendingTransaction();
    return query("SELECT * FROM `attention_city` WHERE `is_location` = 1");
  }

  @Override
  public long insertAttentionCity(AttentionCity city) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAttentionCity.insertAndReturnId(city);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAttentionCity(AttentionCity city) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAttentionCity.handle(city);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAttentionCity(AttentionCity city) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAttentionCity.handle(city);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AttentionCity> queryAttenCityByCity(String province, String city, String district) {
    __db.assertNotSuspendingTransaction();
    return query("SELECT * FROM `attention_city` WHERE `province` IS ? AND `city` IS ? AND `district` IS ?", province, city, district);
  }
}
