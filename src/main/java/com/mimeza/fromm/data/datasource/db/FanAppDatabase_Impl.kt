/*
 * Opens the fan database through Room and keeps every table-wide operation driven by one map.
 * createOpenHelper hands RoomOpenHelper a delegate that creates, drops and validates exactly the
 * tables listed in CREATE_TABLES, while the invalidation tracker and clearAllTables walk the same
 * key set. A table added to that map therefore reaches creation, dropping, clearing, observation
 * and schema validation together, but it also needs an ENTITIES entry. Each DAO is built lazily on
 * first access and then reused. Upgrades from older files come from the auto-migration list
 * together with whatever migrations the builder supplies.
 */
package com.mimeza.fromm.data.datasource.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.mimeza.fromm.data.datasource.db.dao.fan.ArtiThemeDao
import com.mimeza.fromm.data.datasource.db.dao.fan.ArtiThemeDao_Impl
import com.mimeza.fromm.data.datasource.db.dao.fan.FanChatRoomDao
import com.mimeza.fromm.data.datasource.db.dao.fan.FanChatRoomDao_Impl
import com.mimeza.fromm.data.datasource.db.dao.fan.FanEmoticonDao
import com.mimeza.fromm.data.datasource.db.dao.fan.FanEmoticonDao_Impl
import com.mimeza.fromm.data.datasource.db.dao.fan.MessageDao
import com.mimeza.fromm.data.datasource.db.dao.fan.MessageDao_Impl

/**
 * Room implementation of FanAppDatabase over five tables at schema version 14 (what Room's
 * processor would generate). The CREATE statements are the version-14 schema that the migrations
 * 5 to 14 lead to, and the schema check compares each table against them.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class FanAppDatabase_Impl : FanAppDatabase() {
  /**
   * Each DAO is constructed on the first call of its accessor and the same instance is returned
   * afterwards; lazy's default synchronized mode keeps concurrent first calls from building two
   * instances.
   */
  private val _messageDao: Lazy<MessageDao> = lazy { MessageDao_Impl(this) }

  private val _fanEmoticonDao: Lazy<FanEmoticonDao> = lazy { FanEmoticonDao_Impl(this) }

  private val _artiThemeDao: Lazy<ArtiThemeDao> = lazy { ArtiThemeDao_Impl(this) }

  private val _fanChatRoomDao: Lazy<FanChatRoomDao> = lazy { FanChatRoomDao_Impl(this) }

  /**
   * The delegate carries version 14, and the same hash is passed as both the identity hash and the
   * legacy hash; on open, RoomOpenHelper compares these with the hash stored in the file to decide
   * between validation, migration or an integrity error.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(14) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // CREATE_TABLES is a LinkedHashMap, so tables are created in the order they are listed; IF
        // NOT EXISTS makes a repeated run leave existing tables alone.
        for (create in CREATE_TABLES.values) {
          db.execSQL(create)
        }
        // The hash written into room_master_table must equal the hashes passed to RoomOpenHelper
        // below, otherwise the next open of this file is rejected as having an unverified schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '84946acdfcae08338cba8d21d08dd406')")
      }

      // Runs on a destructive migration: it drops every mapped table and then notifies the
      // registered callbacks; mCallbacks may be null, which is why the safe call is used.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        for (table in CREATE_TABLES.keys) {
          db.execSQL("DROP TABLE IF EXISTS `$table`")
        }
        mCallbacks?.forEach { it.onDestructiveMigration(db) }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onCreate(db) }
      }

      // mDatabase is assigned before the invalidation tracker is initialised and before user
      // callbacks run, so both of them already see the open database.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
      }

      // FTS sync triggers are removed before migration steps run, so the steps can alter tables
      // without those triggers firing.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Compares each table read from the file with the one parsed from its CREATE statement and
      // stops at the first mismatch. The failure message names the table and its entity class and
      // prints both descriptions. If a migration left `hidden` without its DEFAULT 0, for example,
      // the column's default would differ and the open would fail here. When all five tables
      // match, the result is true with a null message.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        for ((table, create) in CREATE_TABLES) {
          val expected = expectedTableInfo(table, create)
          val existing = TableInfo.read(db, table)
          if (expected != existing) {
            return RoomOpenHelper.ValidationResult(false,
                "$table(${ENTITIES.getValue(table)}).\n Expected:\n$expected\n Found:\n$existing")
          }
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "84946acdfcae08338cba8d21d08dd406", "84946acdfcae08338cba8d21d08dd406")
    // The two false flags keep the file out of the no-backup directory and disallow data loss on
    // corruption recovery; the helper comes from the configured factory, so the SQLite
    // implementation is whatever that factory provides.
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * There are no shadow tables and no view-to-table links, and all mapped tables are observed, so
   * queries observing any of them are re-run after writes to that table.
   */
  public override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), *CREATE_TABLES.keys.toTypedArray())

  /**
   * Must run off the main thread. Rows of every table are deleted in one transaction. The finally
   * block then forces a full WAL checkpoint and runs VACUUM only when no outer transaction is
   * still open, because VACUUM cannot run inside a transaction. The checkpoint and VACUUM run even
   * when a delete throws.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      for (table in CREATE_TABLES.keys) {
        _db.execSQL("DELETE FROM `$table`")
      }
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The cursor from the checkpoint query is closed at once; the checkpoint moves WAL contents
      // into the main file before VACUUM rewrites it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Lists the converter classes each DAO implementation reports as required, keyed by the DAO
   * interface.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = hashMapOf(
      MessageDao::class.java to MessageDao_Impl.getRequiredConverters(),
      FanEmoticonDao::class.java to FanEmoticonDao_Impl.getRequiredConverters(),
      ArtiThemeDao::class.java to ArtiThemeDao_Impl.getRequiredConverters(),
      FanChatRoomDao::class.java to FanChatRoomDao_Impl.getRequiredConverters())

  /** The 12 to 13 step builds its own spec (it has a no-argument constructor), so none is required. */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

  /** 8 to 9 is not here: it is the hand-written FAN_MIGRATION_8_9 the builder adds. */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
      listOf(FanAppDatabase_AutoMigration_5_6_Impl(), FanAppDatabase_AutoMigration_6_7_Impl(),
          FanAppDatabase_AutoMigration_7_8_Impl(), FanAppDatabase_AutoMigration_9_10_Impl(),
          FanAppDatabase_AutoMigration_10_11_Impl(), FanAppDatabase_AutoMigration_11_12_Impl(),
          FanAppDatabase_AutoMigration_12_13_Impl(), FanAppDatabase_AutoMigration_13_14_Impl())

  public override fun messageDao(): MessageDao = _messageDao.value

  public override fun emoticonDao(): FanEmoticonDao = _fanEmoticonDao.value

  public override fun artiThemeDao(): ArtiThemeDao = _artiThemeDao.value

  public override fun chatRoomDao(): FanChatRoomDao = _fanChatRoomDao.value

  private companion object {
    /**
     * Keys are table names and values are the exact CREATE statements. Validation parses these
     * strings as the expected schema, so each statement must describe the final shape that the
     * migrations produce. Every key must also appear in ENTITIES, because the mismatch message
     * uses getValue, which throws on a missing key.
     */
    val CREATE_TABLES: LinkedHashMap<String, String> = linkedMapOf(
      "chat_room" to
          "CREATE TABLE IF NOT EXISTS `chat_room` (`hostChatRoomId` TEXT NOT NULL, `lastJoinedAt` INTEGER NOT NULL, `lastDeletedCheckedAt` INTEGER NOT NULL, `isTranslationEnabled` INTEGER NOT NULL, `translationLanguageCode` TEXT NOT NULL, `showOnlyMyMention` INTEGER NOT NULL DEFAULT false, `backgroundImagePath` TEXT DEFAULT null, PRIMARY KEY(`hostChatRoomId`))",
      "message" to
          "CREATE TABLE IF NOT EXISTS `message` (`id` TEXT NOT NULL, `hostChatRoomId` TEXT NOT NULL, `userId` TEXT NOT NULL, `userType` TEXT, `createdAt` INTEGER NOT NULL, `type` TEXT, `content` TEXT, `thumbnail` TEXT, `deletedAt` INTEGER, `starChatId` TEXT, `code` TEXT, `runningTime` INTEGER NOT NULL, `translationCode` TEXT NOT NULL, `translatedMessage` TEXT NOT NULL, `hasNick` INTEGER, `isBestFriend` INTEGER, `hidden` INTEGER NOT NULL DEFAULT 0, `supportMessageVersion` INTEGER NOT NULL DEFAULT 1, `supportMessageVersionWhenSaved` INTEGER NOT NULL DEFAULT 1, `mentionedMessageId` TEXT, `mentionedUserId` TEXT, `mentionedContent` TEXT, `mentionedTranslationCode` TEXT, `mentionedTranslatedMessage` TEXT, `mentionedDeletedAt` INTEGER, `mentionedReportedAt` INTEGER, `mentioned_emoticonItemId` TEXT, `mentioned_emoticonPackId` TEXT, `mentioned_emoticonIsAnimated` INTEGER, `mentioned_emoticonImageUrl` TEXT, `mentioned_emoticonThumbnailUrl` TEXT, `emoticonItemId` TEXT, `emoticonPackId` TEXT, `emoticonIsAnimated` INTEGER, `emoticonImageUrl` TEXT, `emoticonThumbnailUrl` TEXT, PRIMARY KEY(`id`))",
      "theme" to
          "CREATE TABLE IF NOT EXISTS `theme` (`id` TEXT NOT NULL, `iconImageFileName` TEXT NOT NULL, `splashImageFileName` TEXT, `titleImageDarkFileName` TEXT, `titleImageLightFileName` TEXT, `iconId` TEXT NOT NULL, `adminName` TEXT NOT NULL DEFAULT '', `profileBackgroundColor` TEXT, `profileTextColor` TEXT, `splashBackgroundColor` TEXT, `recommendGroupOnly` INTEGER NOT NULL, `messageBackgroundColors` TEXT, `messageTextColors` TEXT, `sectionTitleOverseas` TEXT, `groupIds` TEXT NOT NULL, `groupOnly` INTEGER, `bestFriendOnly` INTEGER, `timeText` TEXT, `dividerText` TEXT, `starNickText` TEXT, `dividerBackground` TEXT, `chatRoomBackground` TEXT, `receivedMessageText` TEXT, `receivedMessageBackground` TEXT, `mentionedMessageText` TEXT, `mentionedMessageBackground` TEXT, `mentionMessageMoreText` TEXT, `translateIcon` TEXT, `translateBackground` TEXT, `translateToolText` TEXT, `artiMentionMessageToMeTitle` TEXT, `nameOverseas` TEXT, `storeUrl` TEXT, `minVersion` TEXT, PRIMARY KEY(`id`))",
      "downloaded_emoticon_pack" to
          "CREATE TABLE IF NOT EXISTS `downloaded_emoticon_pack` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))",
      "emoticon_item" to
          "CREATE TABLE IF NOT EXISTS `emoticon_item` (`id` TEXT NOT NULL, `packId` TEXT NOT NULL, `isAnimated` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `imageFileName` TEXT NOT NULL, `thumbnailFileName` TEXT, `lastUsedAt` INTEGER, PRIMARY KEY(`id`))")

    /**
     * Used only to name the entity class in a validation failure message.
     */
    val ENTITIES: Map<String, String> = mapOf(
      "chat_room" to "com.mimeza.fromm.data.datasource.db.entity.fan.FanChatRoomEntity",
      "message" to "com.mimeza.fromm.data.datasource.db.entity.fan.MessageEntity",
      "theme" to "com.mimeza.fromm.data.datasource.db.entity.common.ArtiThemeEntity",
      "downloaded_emoticon_pack" to "com.mimeza.fromm.data.datasource.db.entity.common.DownloadedEmoticonPackEntity",
      "emoticon_item" to "com.mimeza.fromm.data.datasource.db.entity.common.EmoticonItemEntity")

    /**
     * Captures a backquoted column name, its type, an optional NOT NULL, and an optional DEFAULT
     * that is either a quoted string or the text up to the next comma or parenthesis. For
     * "`adminName` TEXT NOT NULL DEFAULT ''" the groups are adminName, TEXT, " NOT NULL" and "''".
     * For "`backgroundImagePath` TEXT DEFAULT null" the default is the text "null". The PRIMARY
     * KEY clause does not match, because its backquoted name is followed by ")".
     */
    private val COLUMN = Regex("`(\\w+)` (TEXT|INTEGER)( NOT NULL)?(?: DEFAULT ('[^']*'|[^,)]+))?")

    /** The table as its entity declares it: the columns (type, NOT NULL, key, default) of its CREATE statement. */
    fun expectedTableInfo(table: String, create: String): TableInfo {
      // Only a single-column key is read, which fits all five statements; the !! throws if a
      // statement lacks a PRIMARY KEY clause.
      val primaryKey = Regex("PRIMARY KEY\\(`(\\w+)`\\)").find(create)!!.groupValues[1]
      // Scanning starts after the first parenthesis, so only the column list is searched;
      // associate keys each column by name.
      val columns = COLUMN.findAll(create.substringAfter("(")).associate { m ->
        val (name, type, notNull, default) = m.destructured
        // Groups that did not match come back as empty strings, which turn into a false NOT NULL
        // flag and a null default. For example, "`hidden` INTEGER NOT NULL DEFAULT 0" becomes an
        // INTEGER column that is not null, has key position 0 and default "0". Only the primary
        // key gets position 1.
        name to TableInfo.Column(name, type, notNull.isNotEmpty(), if (name == primaryKey) 1 else 0,
            default.ifEmpty { null }, TableInfo.CREATED_FROM_ENTITY)
      }
      // The expected table declares no foreign keys and no indices.
      return TableInfo(table, columns, emptySet<TableInfo.ForeignKey>(), emptySet<TableInfo.Index>())
    }
  }
}
