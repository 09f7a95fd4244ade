/*
 * Declares an abstract Room database with three DAO accessors. Its companion holds a volatile
 * instance field, so a write to it is seen across threads, and a ChatRoomMapper built from 3 and
 * 0.
 */
package com.mimeza.fromm.data.fan.source.local.db

import androidx.room.RoomDatabase
import dao.ChatDao
import dao.ChatRoomDao
import dao.ThemeDao
import mapper.ChatRoomMapper

abstract class AppDatabase : RoomDatabase() {

    abstract fun artiThemeDao(): ThemeDao

    abstract fun userDao(): ChatRoomDao

    abstract fun fanDao(): ChatDao

    companion object {

        /**
         * The only instance
         */
        @JvmField
        @Volatile
        var instance: AppDatabase? = null

        @JvmField
        val MIGRATION_3_0 = ChatRoomMapper(3, 0)
    }
}
