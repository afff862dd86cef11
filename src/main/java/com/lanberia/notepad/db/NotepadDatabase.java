/*
 * Builds one shared Room database for notes, to-do lists and festivals and exposes one DAO per
 * table. Callers go through getInstance, which opens the database on first use with the
 * application context and the app's migrations.
 */
package com.lanberia.notepad.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lanberia.notepad.db.entity.FestivalEntity;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.db.entity.ToDoListEntity;

import app.db.DatabaseMigrations;
import app.db.dao.FestivalDao;
import app.db.dao.NotepadDao;
import app.db.dao.ToDoListDao;
import base.AppContextHolder;

/**
 * The notepad's Room database: notes, to-do lists and user festivals. The repositories write from
 * click handlers on the main thread, so main-thread queries are allowed.
 */
@Database(entities = {NotepadEntity.class, ToDoListEntity.class, FestivalEntity.class}, version = 1, exportSchema = false)
public abstract class NotepadDatabase extends RoomDatabase {
    public static final String DB_NAME = "notepad.db";
    // It is volatile so that a thread reading it outside the lock sees a fully built database.
    public static volatile NotepadDatabase instance;

    public static NotepadDatabase getInstance() {
        // Double-checked locking: the unlocked check keeps later calls free of synchronisation,
        // and the locked check stops two threads from building two databases.
        if (instance == null) {
            synchronized (NotepadDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(AppContextHolder.getApp(), NotepadDatabase.class, DB_NAME)
                            .addMigrations(DatabaseMigrations.getMigrations())
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract FestivalDao getFestivalDao();

    public abstract NotepadDao getNotepadDao();

    public abstract ToDoListDao getToDoListDao();
}
