/*
 * Declares the fan-side Room database of five entities at schema version 14 and hands out one
 * shared instance per process. getInstance builds it lazily with the manual 8 to 9 migration,
 * while the annotation supplies automatic steps for the other upgrades. Callers get DAOs through
 * the abstract getters, and clear() wipes every table's rows while keeping the schema.
 */
package com.mimeza.fromm.data.datasource.db

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.DeleteColumn
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import com.mimeza.fromm.data.datasource.db.converter.MapTypeConverter
import com.mimeza.fromm.data.datasource.db.dao.fan.ArtiThemeDao
import com.mimeza.fromm.data.datasource.db.dao.fan.FanChatRoomDao
import com.mimeza.fromm.data.datasource.db.dao.fan.FanEmoticonDao
import com.mimeza.fromm.data.datasource.db.dao.fan.MessageDao
import com.mimeza.fromm.data.datasource.db.entity.common.ArtiThemeEntity
import com.mimeza.fromm.data.datasource.db.entity.common.DownloadedEmoticonPackEntity
import com.mimeza.fromm.data.datasource.db.entity.common.EmoticonItemEntity
import com.mimeza.fromm.data.datasource.db.entity.fan.FanChatRoomEntity
import com.mimeza.fromm.data.datasource.db.entity.fan.MessageEntity

/**
 * Upgrade path: 5 to 8 and 9 to 14 run as auto migrations, and 8 to 9 uses FAN_MIGRATION_8_9,
 * added in buildDataBase. No path is declared from below version 5.
 */
@Database(
    entities = [
        FanChatRoomEntity::class,
        MessageEntity::class,
        ArtiThemeEntity::class,
        DownloadedEmoticonPackEntity::class,
        EmoticonItemEntity::class,
    ],
    version = 14,
    autoMigrations = [
        AutoMigration(from = 5, to = 6),
        AutoMigration(from = 6, to = 7),
        AutoMigration(from = 7, to = 8),
        AutoMigration(from = 9, to = 10),
        AutoMigration(from = 10, to = 11),
        AutoMigration(from = 11, to = 12),
        AutoMigration(from = 12, to = 13, spec = FanAppDatabase.ArtiThemeAutoMigration12to13::class),
        AutoMigration(from = 13, to = 14)
    ]
)
@TypeConverters(MapTypeConverter::class)
abstract class FanAppDatabase : RoomDatabase() {

    fun clear() {
        this.clearAllTables()
    }

    abstract fun messageDao(): MessageDao
    abstract fun emoticonDao(): FanEmoticonDao
    abstract fun artiThemeDao(): ArtiThemeDao
    abstract fun chatRoomDao(): FanChatRoomDao

    companion object {
        const val DATABASE_NAME = "fanDB"
        const val TABLE_NAME_MESSAGE = "message"
        const val TABLE_NAME_CHAT_ROOM = "chat_room"

        @Volatile private var instance: FanAppDatabase? = null

        /**
         * Uses the application context so the singleton does not keep the caller's context alive.
         */
        private fun buildDataBase(context: Context): FanAppDatabase {
            return Room.databaseBuilder(
                context = context.applicationContext,
                klass = FanAppDatabase::class.java,
                name = DATABASE_NAME,
            )
                .addMigrations(
                    DatabaseMigrations.FAN_MIGRATION_8_9
                )
                .build()
        }

        /**
         * Double-checked locking: once the database is built, the first read skips the lock. The
         * second read inside synchronized stops two threads that both saw null from building two
         * databases.
         */
        fun getInstance(context: Context): FanAppDatabase {
            return instance ?: synchronized(this) {
                instance ?: buildDataBase(context).also { instance = it }
            }
        }
    }

    /**
     * Room cannot infer removed columns by itself, so this spec tells the 12 to 13 auto migration
     * to drop these two columns from theme.
     */
    @DeleteColumn.Entries(
        DeleteColumn(tableName = "theme", columnName = "artiMentionMessageTitle"),
        DeleteColumn(tableName = "theme", columnName = "translateText")
    )
    class ArtiThemeAutoMigration12to13: AutoMigrationSpec
}
