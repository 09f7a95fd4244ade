/*
 * Room database implementation for three tables, chat_room, chat and theme, that builds its SQLite
 * open helper from the supplied configuration and hands out one DAO object per table type. Each
 * DAO accessor creates its object on first use under a lock on this database and returns the same
 * instance afterwards. clearAllTables empties all three tables in one transaction, then
 * checkpoints the write-ahead log and compacts the file.
 */
package com.mimeza.fromm.data.fan.source.local.db;

import android.content.Context;

import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import callback.OpenCallback;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.ChatDao;
import dao.ThemeDao;
import dao.ChatRoomDao;

import migration.AutoMigrationImpl;

import sqlite.SupportSQLiteDatabase;
import sqlite.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so a thread reading a non-null field outside the lock also sees the fully built
     * DAO; all three stay null until their accessor is first called.
     */
    public volatile ChatRoomDao chatRoomDao;
    public volatile ChatDao chatDao;
    public volatile ThemeDao themeDao;

    public static final int INITIAL_VERSION = 0;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables or views, so change notifications are tracked only
        // for these three table names.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
                "chat_room", "chat", "theme");
    }

    @Override
    public final void clearAllTables() {
        // Room rejects this call on the main thread, because the deletes and VACUUM can block for
        // a long time.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `chat_room`");
            _db.execSQL("DELETE FROM `chat`");
            _db.execSQL("DELETE FROM `theme`");
            // If any DELETE throws, this step is skipped and endTransaction rolls back all three
            // tables together.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failed delete; the cursor is closed at once because only the
            // checkpoint's side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an enclosing
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new OpenCallback(this));
        final Context _context = config.context;
        final String _name = config.name;
        return new FrameworkSQLiteOpenHelper(_context, _name, _openCallback, false, false);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // Ignores the specs map and returns a new single-element list on each call.
        return Arrays.asList(new AutoMigrationImpl());
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Every DAO maps to an empty list, so no type converters have to be registered for them.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ChatRoomDao.class, Collections.emptyList());
        _typeConvertersMap.put(ThemeDao.class, Collections.emptyList());
        _typeConvertersMap.put(ChatDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final ThemeDao artiThemeDao() {
        // Lock-free fast path; the second null check inside the lock keeps two threads that both
        // saw null from each creating an instance.
        if (themeDao != null) {
            return themeDao;
        } else {
            synchronized (this) {
                if (themeDao == null) {
                    themeDao = new ThemeDao(this);
                }
                return themeDao;
            }
        }
    }

    @Override
    public final ChatRoomDao userDao() {
        if (chatRoomDao != null) {
            return chatRoomDao;
        } else {
            synchronized (this) {
                if (chatRoomDao == null) {
                    chatRoomDao = new ChatRoomDao(this);
                }
                return chatRoomDao;
            }
        }
    }

    @Override
    public final ChatDao fanDao() {
        if (chatDao != null) {
            return chatDao;
        } else {
            synchronized (this) {
                if (chatDao == null) {
                    chatDao = new ChatDao(this);
                }
                return chatDao;
            }
        }
    }
}
