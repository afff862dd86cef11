/*
 * Implements the notepad database for Room: it creates, drops and clears the notepad, to_do_list
 * and festival tables, tells the invalidation tracker which tables to watch, and hands out one DAO
 * per table, each built lazily and shared afterwards. Room calls createOpenHelper and
 * createInvalidationTracker while it sets the database up; the DAO getters and clearAllTables are
 * called by users of the database.
 */
package com.lanberia.notepad.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.dao.FestivalDao;
import app.db.dao.FestivalDao_Impl;
import app.db.dao.NotepadDao;
import app.db.dao.NotepadDaoImpl;
import app.db.dao.ToDoListDao;
import app.db.dao.ToDoListDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * What Room's annotation processor writes for NotepadDatabase (the processor is not run in this
 * build): the schema of the three tables and the DAO implementations.
 */
public final class NotepadDatabase_Impl extends NotepadDatabase {
  /**
   * The cached DAOs are volatile, so the unlocked read in each getter only sees an instance once
   * it is fully constructed.
   */
  private volatile FestivalDao _festivalDao;

  private volatile NotepadDao _notepadDao;

  private volatile ToDoListDao _toDoListDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate version 1 matches the version declared on NotepadDatabase. The two equal strings at
    // the end of this call are the identity hashes RoomOpenHelper compares with the one stored in
    // an existing database file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // All three tables share create_time, remote_id, update_time and data_status, and each
        // keys its rows on create_time, so two rows with the same creation time collide within a
        // table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notepad` (`create_time` INTEGER NOT NULL, `remote_id` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `data_status` INTEGER NOT NULL, `title` TEXT, `desc` TEXT, PRIMARY KEY(`create_time`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `to_do_list` (`create_time` INTEGER NOT NULL, `remote_id` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `data_status` INTEGER NOT NULL, `title` TEXT, `todo_list` TEXT, `todo_status` INTEGER NOT NULL, PRIMARY KEY(`create_time`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `festival` (`create_time` INTEGER NOT NULL, `remote_id` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `data_status` INTEGER NOT NULL, `festival_name` TEXT, `festival_date` INTEGER NOT NULL, `festival_type` INTEGER NOT NULL, `festival_remark` TEXT, PRIMARY KEY(`create_time`))");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `notepad`");
        db.execSQL("DROP TABLE IF EXISTS `to_do_list`");
        db.execSQL("DROP TABLE IF EXISTS `festival`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Keeps the opened connection for RoomDatabase and starts table change tracking on it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }
    }, "6b1f0c3e9d2a4f5b8c7d1e0f2a3b4c5d", "6b1f0c3e9d2a4f5b8c7d1e0f2a3b4c5d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so only the three named tables are tracked for
    // change notifications.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notepad", "to_do_list", "festival");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes run in one transaction, so either all three tables are emptied or none
      // is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `notepad`");
      _db.execSQL("DELETE FROM `to_do_list`");
      _db.execSQL("DELETE FROM `festival`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main file,
      // and then VACUUM shrinks it. VACUUM is skipped while an outer transaction is still open,
      // because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FestivalDao getFestivalDao() {
    // Lazy, double-checked creation: the first caller builds the DAO under the database's lock,
    // and every later call returns the same instance without locking; the other two getters follow
    // the same pattern.
    if (_festivalDao != null) {
      return _festivalDao;
    }
    synchronized (this) {
      if (_festivalDao == null) {
        _festivalDao = new FestivalDao_Impl(this);
      }
      return _festivalDao;
    }
  }

  @Override
  public NotepadDao getNotepadDao() {
    if (_notepadDao != null) {
      return _notepadDao;
    }
    synchronized (this) {
      if (_notepadDao == null) {
        _notepadDao = new NotepadDaoImpl(this);
      }
      return _notepadDao;
    }
  }

  @Override
  public ToDoListDao getToDoListDao() {
    if (_toDoListDao != null) {
      return _toDoListDao;
    }
    synchronized (this) {
      if (_toDoListDao == null) {
        _toDoListDao = new ToDoListDaoImpl(this);
      }
      return _toDoListDao;
    }
  }
}
