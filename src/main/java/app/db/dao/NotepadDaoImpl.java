/*
 * Implements NotepadDao by running SQL against the `notepad` table on the RoomDatabase given to
 * the constructor. The constructor builds an insert-or-replace adapter, a delete adapter and an
 * update adapter, which the write methods reuse; delete and update match rows by create_time.
 * Every write method begins a transaction, calls one adapter, marks success and ends the
 * transaction, so an exception rolls the whole call back. The two read methods each run a fixed
 * SELECT and copy every cursor row into a new NotepadEntity.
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

import com.lanberia.notepad.db.entity.NotepadEntity;

import java.util.ArrayList;
import java.util.List;

public final class NotepadDaoImpl implements NotepadDao {
  /**
   * Database that every method checks with assertNotSuspendingTransaction and then runs its
   * transaction or query on; all three adapters are bound to it.
   */
  public final RoomDatabase __db;

  /**
   * Writes all six columns with INSERT OR REPLACE, so a row that clashes with a uniqueness
   * constraint is replaced rather than causing a failure.
   */
  public final EntityInsertionAdapter<NotepadEntity> __insertionAdapterOfNotepadEntity;

  /**
   * Matches by create_time alone; every other field of the entity passed in is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<NotepadEntity> __deletionAdapterOfNotepadEntity;

  /**
   * Overwrites every column of the row whose create_time equals the entity's own createTime.
   */
  public final EntityDeletionOrUpdateAdapter<NotepadEntity> __updateAdapterOfNotepadEntity;

  public NotepadDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotepadEntity = new EntityInsertionAdapter<NotepadEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `notepad` (`create_time`,`remote_id`,`update_time`,`data_status`,`title`,`desc`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotepadEntity value) {
        // Parameter positions 1 to 6 follow the column list in the INSERT text; reordering one
        // side without the other stores values in the wrong columns.
        stmt.bindLong(1, value.createTime);
        stmt.bindLong(2, value.remoteId);
        stmt.bindLong(3, value.updateTime);
        stmt.bindLong(4, value.dataStatus);
        // Null strings go through bindNull so the column holds SQL NULL.
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        if (value.desc == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.desc);
        }
      }
    };
    this.__deletionAdapterOfNotepadEntity = new EntityDeletionOrUpdateAdapter<NotepadEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `notepad` WHERE `create_time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotepadEntity value) {
        stmt.bindLong(1, value.createTime);
      }
    };
    this.__updateAdapterOfNotepadEntity = new EntityDeletionOrUpdateAdapter<NotepadEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, which skips setTransactionSuccessful in the
        // caller and so rolls its transaction back.
        return "UPDATE OR ABORT `notepad` SET `create_time` = ?,`remote_id` = ?,`update_time` = ?,`data_status` = ?,`title` = ?,`desc` = ? WHERE `create_time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotepadEntity value) {
        stmt.bindLong(1, value.createTime);
        stmt.bindLong(2, value.remoteId);
        stmt.bindLong(3, value.updateTime);
        stmt.bindLong(4, value.dataStatus);
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        if (value.desc == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.desc);
        }
        // Position 7 is the WHERE key and repeats createTime from position 1, so an update never
        // moves a row to a new create_time; with createTime 42 only the row keyed 42 is rewritten,
        // and nothing changes if no such row exists.
        stmt.bindLong(7, value.createTime);
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notepad";
        return _query;
      }
    };
  }

  /**
   * setTransactionSuccessful is reached only if handle returns, so an exception lets
   * endTransaction roll the delete back.
   */
  @Override
  public void delete(final NotepadEntity bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotepadEntity.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NotepadEntity> getActiveNotepads() {
    // Keeps rows whose data_status is anything but 3, newest create_time first.
    final String _sql = "SELECT * FROM notepad WHERE data_status != 3 ORDER BY create_time DESC";
    // Takes 0 bind arguments; the pooled statement is released in the finally block after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once before the loop, so the column order of SELECT * does
      // not matter; a missing column throws before any row is read.
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "data_status");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      // Capacity is the row count up front; no matching rows yields an empty list, not null.
      final List<NotepadEntity> _result = new ArrayList<NotepadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotepadEntity _item;
        _item = new NotepadEntity();
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.remoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.dataStatus = _cursor.getInt(_cursorIndexOfDataStatus);
        // getString returns null for a NULL column, so title and desc may come back null.
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.desc = _cursor.getString(_cursorIndexOfDesc);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping as getActiveNotepads, but keeps rows whose data_status is not 0 and has no ORDER
   * BY, so row order is whatever SQLite returns.
   */
  @Override
  public List<NotepadEntity> getAllNotepads() {
    final String _sql = "SELECT * FROM notepad WHERE data_status != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "data_status");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final List<NotepadEntity> _result = new ArrayList<NotepadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotepadEntity _item;
        _item = new NotepadEntity();
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.remoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.dataStatus = _cursor.getInt(_cursorIndexOfDataStatus);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.desc = _cursor.getString(_cursorIndexOfDesc);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * insert
   */
  @Override
  public long insert(final NotepadEntity entity) {
    // Returns the rowid of the inserted or replacing row, captured before endTransaction commits.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfNotepadEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * update
   */
  @Override
  public void update(final NotepadEntity entity) {
    // The affected-row count from handle is dropped, so the caller cannot tell whether any row
    // matched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNotepadEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Every item is updated inside one transaction; if any statement throws, the earlier updates in
   * the list are rolled back too.
   */
  @Override
  public void updateList(final List<NotepadEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNotepadEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each item is deleted by its createTime inside one transaction, so the batch is removed
   * entirely or not at all.
   */
  @Override
  public void deleteList(final List<NotepadEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotepadEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces every entity in one transaction and returns no ids; a failure part way
   * rolls back the whole batch.
   */
  @Override
  public void insert(final List<NotepadEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotepadEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
