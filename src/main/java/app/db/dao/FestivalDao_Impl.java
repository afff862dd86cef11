/*
 * Implements FestivalDao against a RoomDatabase with statements prepared per kind of entity
 * operation. The constructor builds three statement adapters once: insert-or-replace, delete and
 * update, the latter two matching rows by create_time. Each write method wraps one adapter call in
 * its own transaction, so a list is committed or rolled back as a whole. Each read acquires a
 * pooled query with no bind arguments, maps each cursor row to a new FestivalEntity by column
 * name, and closes the cursor and releases the query in a finally block. Calls block the calling
 * thread and share only the database and the adapters.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanberia.notepad.db.entity.BaseNotepadEntity;
import com.lanberia.notepad.db.entity.FestivalEntity;

import java.util.ArrayList;
import java.util.List;

public final class FestivalDao_Impl implements FestivalDao {
  /**
   * Database that every statement and transaction runs against; it is set once in the constructor.
   */
  public final RoomDatabase __db;

  /**
   * Binds all eight columns in the order of its INSERT OR REPLACE text, so a row whose key already
   * exists is replaced instead of raising a conflict.
   */
  public final EntityInsertionAdapter<FestivalEntity> __insertionAdapterOfFestivalEntity;

  /**
   * Deletes by create_time alone, so the other fields of the passed entity have no effect on which
   * row goes.
   */
  public final EntityDeletionOrUpdateAdapter<FestivalEntity> __deletionAdapterOfFestivalEntity;

  /**
   * Rewrites all eight columns of the row whose create_time equals the entity's; with OR ABORT, a
   * constraint failure stops the statement and throws.
   */
  public final EntityDeletionOrUpdateAdapter<FestivalEntity> __updateAdapterOfFestivalEntity;

  /**
   * Builds every adapter up front, so each write only binds values to an already defined
   * statement.
   */
  public FestivalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous adapter supplies the SQL text and a binder; the statement is compiled from
    // the text and then rebound for each entity.
    this.__insertionAdapterOfFestivalEntity = new EntityInsertionAdapter<FestivalEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `festival` (`create_time`,`remote_id`,`update_time`,`data_status`,`festival_name`,`festival_date`,`festival_type`,`festival_remark`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 8 must follow the column list in the INSERT text; swapping two integer
      // bindings would store values in the wrong columns without any error.
      @Override
      public void bind(SupportSQLiteStatement stmt, FestivalEntity value) {
        stmt.bindLong(1, value.createTime);
        stmt.bindLong(2, value.remoteId);
        stmt.bindLong(3, value.updateTime);
        stmt.bindLong(4, value.dataStatus);
        // Null strings go in as SQL NULL through bindNull, a separate call from bindString; the
        // numeric fields are always bound as numbers.
        if (value.festivalName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.festivalName);
        }
        stmt.bindLong(6, value.festivalDate);
        stmt.bindLong(7, value.festivalType);
        if (value.festivalRemark == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.festivalRemark);
        }
      }
    };
    this.__deletionAdapterOfFestivalEntity = new EntityDeletionOrUpdateAdapter<FestivalEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `festival` WHERE `create_time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FestivalEntity value) {
        // Only the key is bound: an entity with createTime 1700 removes the row whose create_time
        // is 1700, whatever its name or date.
        stmt.bindLong(1, value.createTime);
      }
    };
    this.__updateAdapterOfFestivalEntity = new EntityDeletionOrUpdateAdapter<FestivalEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 8 are the new values and parameter 9 is the WHERE key.
        return "UPDATE OR ABORT `festival` SET `create_time` = ?,`remote_id` = ?,`update_time` = ?,`data_status` = ?,`festival_name` = ?,`festival_date` = ?,`festival_type` = ?,`festival_remark` = ? WHERE `create_time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FestivalEntity value) {
        stmt.bindLong(1, value.createTime);
        stmt.bindLong(2, value.remoteId);
        stmt.bindLong(3, value.updateTime);
        stmt.bindLong(4, value.dataStatus);
        if (value.festivalName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.festivalName);
        }
        stmt.bindLong(6, value.festivalDate);
        stmt.bindLong(7, value.festivalType);
        if (value.festivalRemark == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.festivalRemark);
        }
        // Position 9 feeds the WHERE clause; because createTime is bound both here and at position
        // 1, an update keeps the row's key unchanged.
        stmt.bindLong(9, value.createTime);
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM festival";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity and returns the row id that insertAndReturnId reports.
   */
  @Override
  public long insert(final FestivalEntity entity) {
    // Checked before the transaction opens; a call from inside a Room suspending transaction is
    // rejected.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFestivalEntity.insertAndReturnId(entity);
      // Success is marked only after the adapter returns, so an exception skips this line and
      // endTransaction in the finally block rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction: if the third of five entities fails, the first two
   * are rolled back as well and nothing is written.
   */
  @Override
  public void insert(final List<FestivalEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The prepared insert is bound and executed once per list element.
      __insertionAdapterOfFestivalEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Accepts the base type and casts it; any BaseNotepadEntity that is not a FestivalEntity throws
   * ClassCastException before the database is touched.
   */
  public void delete(final BaseNotepadEntity entity) {
    delete((FestivalEntity) entity);
  }

  /**
   * Deletes the one row keyed by entity.createTime; a key with no matching row deletes nothing and
   * does not throw.
   */
  public void delete(final FestivalEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFestivalEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the update adapter to one entity; if no row has its createTime, no row changes.
   */
  @Override
  public void update(final FestivalEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFestivalEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the update for each list element inside one transaction, so a failure partway through
   * also undoes the earlier updates.
   */
  @Override
  public void updateList(final List<FestivalEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFestivalEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity's row by createTime in one transaction; if a key appears twice in the
   * list, its second delete matches nothing.
   */
  @Override
  public void deleteList(final List<FestivalEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFestivalEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Keeps every row whose data_status is not 0, including the data_status 3 rows that the other
   * reads skip, in whatever order SQLite returns them. With stored statuses 0, 1 and 3, this
   * returns the 1 and 3 rows, while getActiveFestivals returns the 0 and 1 rows.
   */
  @Override
  public List<FestivalEntity> getAllFestivals() {
    final String _sql = "SELECT * FROM festival WHERE data_status != 0";
    // Takes a query from Room's pool sized for zero bind arguments; the finally block releases it
    // so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs without copying the cursor and without a cancellation signal; the cursor stays open
    // until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws here
      // instead of yielding misread rows.
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "data_status");
      final int _cursorIndexOfFestivalName = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_name");
      final int _cursorIndexOfFestivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_date");
      final int _cursorIndexOfFestivalType = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_type");
      final int _cursorIndexOfFestivalRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_remark");
      // Sized to the row count up front; an empty result gives an empty list, not null.
      final List<FestivalEntity> _result = new ArrayList<FestivalEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FestivalEntity _item;
        _item = new FestivalEntity();
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        // remoteId, dataStatus and festivalType are read with getInt, while the three time and
        // date columns use getLong.
        _item.remoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.dataStatus = _cursor.getInt(_cursorIndexOfDataStatus);
        _item.festivalName = _cursor.getString(_cursorIndexOfFestivalName);
        _item.festivalDate = _cursor.getLong(_cursorIndexOfFestivalDate);
        _item.festivalType = _cursor.getInt(_cursorIndexOfFestivalType);
        _item.festivalRemark = _cursor.getString(_cursorIndexOfFestivalRemark);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Keeps rows whose data_status is not 3, latest festival_date first; rows with equal dates come
   * back in no guaranteed order.
   */
  @Override
  public List<FestivalEntity> getActiveFestivals() {
    // The column mapping that follows is the same as in getAllFestivals; only the SQL text
    // differs.
    final String _sql = "SELECT * FROM festival WHERE data_status != 3 ORDER BY festival_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "data_status");
      final int _cursorIndexOfFestivalName = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_name");
      final int _cursorIndexOfFestivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_date");
      final int _cursorIndexOfFestivalType = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_type");
      final int _cursorIndexOfFestivalRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_remark");
      final List<FestivalEntity> _result = new ArrayList<FestivalEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FestivalEntity _item;
        _item = new FestivalEntity();
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.remoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.dataStatus = _cursor.getInt(_cursorIndexOfDataStatus);
        _item.festivalName = _cursor.getString(_cursorIndexOfFestivalName);
        _item.festivalDate = _cursor.getLong(_cursorIndexOfFestivalDate);
        _item.festivalType = _cursor.getInt(_cursorIndexOfFestivalType);
        _item.festivalRemark = _cursor.getString(_cursorIndexOfFestivalRemark);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as getActiveFestivals, but limited to festival_type 0; a type-0 row with data_status 3 is
   * still left out.
   */
  @Override
  public List<FestivalEntity> getFestivalsOfType0() {
    final String _sql = "SELECT * FROM festival WHERE data_status != 3 AND festival_type == 0 ORDER BY festival_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "data_status");
      final int _cursorIndexOfFestivalName = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_name");
      final int _cursorIndexOfFestivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_date");
      final int _cursorIndexOfFestivalType = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_type");
      final int _cursorIndexOfFestivalRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_remark");
      final List<FestivalEntity> _result = new ArrayList<FestivalEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FestivalEntity _item;
        _item = new FestivalEntity();
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.remoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.dataStatus = _cursor.getInt(_cursorIndexOfDataStatus);
        _item.festivalName = _cursor.getString(_cursorIndexOfFestivalName);
        _item.festivalDate = _cursor.getLong(_cursorIndexOfFestivalDate);
        _item.festivalType = _cursor.getInt(_cursorIndexOfFestivalType);
        _item.festivalRemark = _cursor.getString(_cursorIndexOfFestivalRemark);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter and order, limited to festival_type 1.
   */
  @Override
  public List<FestivalEntity> getFestivalsOfType1() {
    final String _sql = "SELECT * FROM festival WHERE data_status != 3 AND festival_type == 1 ORDER BY festival_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "data_status");
      final int _cursorIndexOfFestivalName = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_name");
      final int _cursorIndexOfFestivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_date");
      final int _cursorIndexOfFestivalType = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_type");
      final int _cursorIndexOfFestivalRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_remark");
      final List<FestivalEntity> _result = new ArrayList<FestivalEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FestivalEntity _item;
        _item = new FestivalEntity();
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.remoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.dataStatus = _cursor.getInt(_cursorIndexOfDataStatus);
        _item.festivalName = _cursor.getString(_cursorIndexOfFestivalName);
        _item.festivalDate = _cursor.getLong(_cursorIndexOfFestivalDate);
        _item.festivalType = _cursor.getInt(_cursorIndexOfFestivalType);
        _item.festivalRemark = _cursor.getString(_cursorIndexOfFestivalRemark);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter and order with festival_type 2; together the three type queries return the
   * getActiveFestivals rows only when every active row has type 0, 1 or 2.
   */
  @Override
  public List<FestivalEntity> getFestivalsOfType2() {
    final String _sql = "SELECT * FROM festival WHERE data_status != 3 AND festival_type == 2 ORDER BY festival_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "data_status");
      final int _cursorIndexOfFestivalName = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_name");
      final int _cursorIndexOfFestivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_date");
      final int _cursorIndexOfFestivalType = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_type");
      final int _cursorIndexOfFestivalRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_remark");
      final List<FestivalEntity> _result = new ArrayList<FestivalEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FestivalEntity _item;
        _item = new FestivalEntity();
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.remoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.dataStatus = _cursor.getInt(_cursorIndexOfDataStatus);
        _item.festivalName = _cursor.getString(_cursorIndexOfFestivalName);
        _item.festivalDate = _cursor.getLong(_cursorIndexOfFestivalDate);
        _item.festivalType = _cursor.getInt(_cursorIndexOfFestivalType);
        _item.festivalRemark = _cursor.getString(_cursorIndexOfFestivalRemark);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
