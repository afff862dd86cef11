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

import com.lanberia.notepad.db.entity.ToDoListEntity;

import java.util.ArrayList;
import java.util.List;

public final class ToDoListDaoImpl implements ToDoListDao {
  /**
   * Database that every method asserts against and runs its transaction or query on; all three
   * adapters are bound to it.
   */
  public final RoomDatabase __db;

  /**
   * Writes all seven columns with INSERT OR REPLACE, so a row that clashes with a uniqueness
   * constraint is replaced rather than causing a failure.
   */
  public final EntityInsertionAdapter<ToDoListEntity> __insertionAdapterOfToDoListEntity;

  /**
   * Matches by create_time alone; every other field of the entity passed in is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<ToDoListEntity> __deletionAdapterOfToDoListEntity;

  /**
   * Overwrites every column of the row whose create_time equals the entity's own createTime.
   */
  public final EntityDeletionOrUpdateAdapter<ToDoListEntity> __updateAdapterOfToDoListEntity;

  public ToDoListDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfToDoListEntity = new EntityInsertionAdapter<ToDoListEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `to_do_list` (`create_time`,`remote_id`,`update_time`,`data_status`,`title`,`todo_list`,`todo_status`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ToDoListEntity value) {
        // Positions 1 to 7 follow the column list in the INSERT text; the two must change together
        // or values land in the wrong columns.
        stmt.bindLong(1, value.createTime);
        stmt.bindLong(2, value.remoteId);
        stmt.bindLong(3, value.updateTime);
        stmt.bindLong(4, value.dataStatus);
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        if (value.todoList == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.todoList);
        }
        final int _tmp;
        // The boolean is stored as the integer 1 for true and 0 for false.
        _tmp = value.todoStatus ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__deletionAdapterOfToDoListEntity = new EntityDeletionOrUpdateAdapter<ToDoListEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `to_do_list` WHERE `create_time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ToDoListEntity value) {
        stmt.bindLong(1, value.createTime);
      }
    };
    this.__updateAdapterOfToDoListEntity = new EntityDeletionOrUpdateAdapter<ToDoListEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, which skips setTransactionSuccessful in the
        // caller and so rolls its transaction back.
        return "UPDATE OR ABORT `to_do_list` SET `create_time` = ?,`remote_id` = ?,`update_time` = ?,`data_status` = ?,`title` = ?,`todo_list` = ?,`todo_status` = ? WHERE `create_time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ToDoListEntity value) {
        stmt.bindLong(1, value.createTime);
        stmt.bindLong(2, value.remoteId);
        stmt.bindLong(3, value.updateTime);
        stmt.bindLong(4, value.dataStatus);
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        if (value.todoList == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.todoList);
        }
        final int _tmp;
        _tmp = value.todoStatus ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // Position 8 is the WHERE key and repeats createTime from position 1, so rows keep their
        // create_time; with createTime 42 only the row keyed 42 is rewritten, and nothing changes
        // if none exists.
        stmt.bindLong(8, value.createTime);
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM to_do_list";
        return _query;
      }
    };
  }

  /**
   * delete
   */
  @Override
  public void delete(final ToDoListEntity entity) {
    // setTransactionSuccessful is reached only if handle returns, so an exception lets
    // endTransaction roll the delete back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfToDoListEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Keeps rows whose data_status is anything but 3, newest create_time first.
   */
  @Override
  public List<ToDoListEntity> getActiveToDoLists() {
    final String _sql = "SELECT * FROM to_do_list WHERE data_status != 3 ORDER BY create_time DESC";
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
      final int _cursorIndexOfTodoList = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_list");
      final int _cursorIndexOfTodoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_status");
      // Capacity is the row count up front; no matching rows yields an empty list, not null.
      final List<ToDoListEntity> _result = new ArrayList<ToDoListEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ToDoListEntity _item;
        _item = new ToDoListEntity();
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.remoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.dataStatus = _cursor.getInt(_cursorIndexOfDataStatus);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.todoList = _cursor.getString(_cursorIndexOfTodoList);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTodoStatus);
        // Any non-zero value reads as true: a stored 2 becomes true, and only 0 becomes false.
        _item.todoStatus = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping as getActiveToDoLists, but keeps rows whose data_status is not 0 and has no ORDER
   * BY, so row order is whatever SQLite returns.
   */
  @Override
  public List<ToDoListEntity> getUnsyncedToDoLists() {
    final String _sql = "SELECT * FROM to_do_list WHERE data_status != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "data_status");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTodoList = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_list");
      final int _cursorIndexOfTodoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_status");
      final List<ToDoListEntity> _result = new ArrayList<ToDoListEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ToDoListEntity _item;
        _item = new ToDoListEntity();
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.remoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.dataStatus = _cursor.getInt(_cursorIndexOfDataStatus);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.todoList = _cursor.getString(_cursorIndexOfTodoList);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTodoStatus);
        _item.todoStatus = _tmp != 0;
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
  public long insert(final ToDoListEntity entity) {
    // Returns the rowid of the inserted or replacing row, captured before endTransaction commits.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfToDoListEntity.insertAndReturnId(entity);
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
  public void update(final ToDoListEntity entity) {
    // The affected-row count from handle is dropped, so the caller cannot tell whether any row
    // matched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfToDoListEntity.handle(entity);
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
  public void updateList(final List<ToDoListEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfToDoListEntity.handleMultiple(items);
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
  public void deleteList(final List<ToDoListEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfToDoListEntity.handleMultiple(items);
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
  public void insert(final List<ToDoListEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfToDoListEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
