/*
 * Builds and maintains the SQLite schema behind ArtiAppDatabase at schema version 7. The schema
 * has six tables: chat rooms, messages, message translations, emoticon items, downloaded emoticon
 * packs and themes. createOpenHelper gives Room's RoomOpenHelper a delegate that creates, drops,
 * prepares for migration and validates those tables, then wraps it in a SupportSQLiteOpenHelper
 * made by the configured factory. The same six table names recur in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so adding or
 * renaming a table means changing all of them together. DAO implementations are built lazily on
 * first request and all share this database instance, while the auto-migration list carries
 * databases from version 3 up to 7.
 */
package com.mimeza.fromm.data.datasource.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiChatRoomDao
import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiChatRoomDao_Impl
import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiEmoticonDao
import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiEmoticonDao_Impl
import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiMessageDao
import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiMessageDao_Impl
import com.mimeza.fromm.data.datasource.db.dao.arti.ThemeDao
import com.mimeza.fromm.data.datasource.db.dao.arti.ThemeDao_Impl
import com.mimeza.fromm.data.datasource.db.dao.arti.TranslationDao
import com.mimeza.fromm.data.datasource.db.dao.arti.TranslationDao_Impl
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ArtiAppDatabase_Impl : ArtiAppDatabase() {
  /**
   * Kotlin's lazy uses synchronized initialization by default, so the DAO is constructed once on
   * first access from any thread. Every later call to artiChatRoomDao() returns that same
   * instance, bound to this database.
   */
  private val _artiChatRoomDao: Lazy<ArtiChatRoomDao> = lazy {
    ArtiChatRoomDao_Impl(this)
  }

  /**
   * Same lazy, single-instance pattern; artiMessageDao() returns this object.
   */
  private val _artiMessageDao: Lazy<ArtiMessageDao> = lazy {
    ArtiMessageDao_Impl(this)
  }

  /**
   * Same lazy pattern; note the getter exposing it is named translateDao(), not translationDao().
   */
  private val _translationDao: Lazy<TranslationDao> = lazy {
    TranslationDao_Impl(this)
  }

  /**
   * Same lazy pattern; emoticonDao() returns this object.
   */
  private val _artiEmoticonDao: Lazy<ArtiEmoticonDao> = lazy {
    ArtiEmoticonDao_Impl(this)
  }

  /**
   * Same lazy pattern; themeDao() returns this object.
   */
  private val _themeDao: Lazy<ThemeDao> = lazy {
    ThemeDao_Impl(this)
  }

  /**
   * Called by the base class to get the helper through which every connection is opened. The
   * delegate below decides what happens on create, open, upgrade and validation.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Version 7 given to the delegate is the schema version recorded in the file; an older file is
    // migrated toward 7 and then validated. The two trailing strings are identity hashes checked
    // against room_master_table, and the first must stay identical to the one inserted in
    // createAllTables.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(7) {
      // Runs for a brand-new file, and again after dropAllTables on a destructive path. Every
      // column's name, type, NOT NULL flag and DEFAULT written here must match onValidateSchema
      // exactly, or the next open fails validation.
      public override fun createAllTables(db: SupportSQLiteDatabase): Unit {
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_room` (`hostChatRoomId` TEXT NOT NULL, `lastJoinedAt` INTEGER NOT NULL, `lastDeletedCheckedAt` INTEGER NOT NULL, `isTranslationEnabled` INTEGER NOT NULL, `translationLanguageCode` TEXT NOT NULL, PRIMARY KEY(`hostChatRoomId`))")
        // All mentioned* and emoticon* columns are nullable, so a message without a mention or
        // emoticon stores NULLs there. The two supportMessageVersion columns default to 1, so a
        // row written without them still reads back as 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `arti_message` (`id` TEXT NOT NULL, `hostChatRoomId` TEXT NOT NULL, `userId` TEXT NOT NULL, `userType` TEXT, `createdAt` INTEGER NOT NULL, `type` TEXT, `content` TEXT, `thumbnail` TEXT, `deletedAt` INTEGER, `code` TEXT, `runningTime` INTEGER NOT NULL, `existReplyAt` INTEGER, `hasNick` INTEGER, `supportMessageVersion` INTEGER NOT NULL DEFAULT 1, `supportMessageVersionWhenSaved` INTEGER NOT NULL DEFAULT 1, `mentionedMessageId` TEXT, `mentionedUserId` TEXT, `mentionedContent` TEXT, `mentionedTranslationCode` TEXT, `mentionedTranslatedMessage` TEXT, `mentionedDeletedAt` INTEGER, `mentionedReportedAt` INTEGER, `mentioned_emoticonItemId` TEXT, `mentioned_emoticonPackId` TEXT, `mentioned_emoticonIsAnimated` INTEGER, `mentioned_emoticonImageUrl` TEXT, `mentioned_emoticonThumbnailUrl` TEXT, `emoticonItemId` TEXT, `emoticonPackId` TEXT, `emoticonIsAnimated` INTEGER, `emoticonImageUrl` TEXT, `emoticonThumbnailUrl` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `arti_message_translation` (`id` TEXT NOT NULL, `translationCode` TEXT NOT NULL, `translatedMessage` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `emoticon_item` (`id` TEXT NOT NULL, `packId` TEXT NOT NULL, `isAnimated` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `imageFileName` TEXT NOT NULL, `thumbnailFileName` TEXT, `lastUsedAt` INTEGER, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_emoticon_pack` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // adminName is the only theme column with a DEFAULT clause; onValidateSchema expects that
        // default as the same quoted literal.
        db.execSQL("CREATE TABLE IF NOT EXISTS `theme` (`id` TEXT NOT NULL, `iconImageFileName` TEXT NOT NULL, `splashImageFileName` TEXT, `titleImageDarkFileName` TEXT, `titleImageLightFileName` TEXT, `iconId` TEXT NOT NULL, `adminName` TEXT NOT NULL DEFAULT '', `profileBackgroundColor` TEXT, `profileTextColor` TEXT, `splashBackgroundColor` TEXT, `recommendGroupOnly` INTEGER NOT NULL, `messageBackgroundColors` TEXT, `messageTextColors` TEXT, `sectionTitleOverseas` TEXT, `groupIds` TEXT NOT NULL, `groupOnly` INTEGER, `bestFriendOnly` INTEGER, `timeText` TEXT, `dividerText` TEXT, `starNickText` TEXT, `dividerBackground` TEXT, `chatRoomBackground` TEXT, `receivedMessageText` TEXT, `receivedMessageBackground` TEXT, `mentionedMessageText` TEXT, `mentionedMessageBackground` TEXT, `mentionMessageMoreText` TEXT, `translateIcon` TEXT, `translateBackground` TEXT, `translateToolText` TEXT, `artiMentionMessageToMeTitle` TEXT, `nameOverseas` TEXT, `storeUrl` TEXT, `minVersion` TEXT, PRIMARY KEY(`id`))")
        // room_master_table holds the identity hash for this schema. On later opens it is compared
        // with the hash given to RoomOpenHelper, so a schema change without new hashes makes
        // opening fail.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row under the fixed id, so rerunning table creation
        // overwrites the stored hash instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6a48539d4d085c6f629158bd79677b3')")
      }

      // Drops all six tables, then tells each registered RoomDatabase.Callback that a destructive
      // migration happened. The tables are rebuilt afterwards by createAllTables, not here.
      public override fun dropAllTables(db: SupportSQLiteDatabase): Unit {
        db.execSQL("DROP TABLE IF EXISTS `chat_room`")
        db.execSQL("DROP TABLE IF EXISTS `arti_message`")
        db.execSQL("DROP TABLE IF EXISTS `arti_message_translation`")
        db.execSQL("DROP TABLE IF EXISTS `emoticon_item`")
        db.execSQL("DROP TABLE IF EXISTS `downloaded_emoticon_pack`")
        db.execSQL("DROP TABLE IF EXISTS `theme`")
        // mCallbacks is null when the builder registered no callbacks; the loop is skipped in that
        // case.
        if (mCallbacks != null) {
          for (_callback: RoomDatabase.Callback in mCallbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Only forwards the first-creation event to the builder's callbacks once the tables exist;
      // no rows are seeded here.
      public override fun onCreate(db: SupportSQLiteDatabase): Unit {
        if (mCallbacks != null) {
          for (_callback: RoomDatabase.Callback in mCallbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase): Unit {
        // mDatabase is set first so the base class can reach this connection. The invalidation
        // tracker is then initialized on it, and user callbacks run last so they see a fully wired
        // database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_callback: RoomDatabase.Callback in mCallbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
        // Removes FTS sync triggers before any migration runs, so migration steps that alter
        // tables are not tripped by leftover triggers.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase): Unit {
      }

      // For each table, this builds the expected TableInfo and compares it with the schema read
      // from the actual file. The first mismatch returns false with an Expected/Found message
      // naming the entity class, and the tables after it are not checked. Column arguments are
      // name, SQL type, NOT NULL, primary-key position (1 for the key, 0 otherwise) and default
      // value.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Initial capacity 5 equals the number of chat_room columns; each map below is sized the
        // same way, for example 32 for arti_message and 34 for theme.
        val _columnsChatRoom: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(5)
        _columnsChatRoom.put("hostChatRoomId", TableInfo.Column("hostChatRoomId", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatRoom.put("lastJoinedAt", TableInfo.Column("lastJoinedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatRoom.put("lastDeletedCheckedAt", TableInfo.Column("lastDeletedCheckedAt",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatRoom.put("isTranslationEnabled", TableInfo.Column("isTranslationEnabled",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatRoom.put("translationLanguageCode", TableInfo.Column("translationLanguageCode",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The foreign-key and index sets are empty, so a foreign key or index present in the file
        // but not declared here makes the comparison fail.
        val _foreignKeysChatRoom: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesChatRoom: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoChatRoom: TableInfo = TableInfo("chat_room", _columnsChatRoom,
            _foreignKeysChatRoom, _indicesChatRoom)
        val _existingChatRoom: TableInfo = TableInfo.read(db, "chat_room")
        if (!_infoChatRoom.equals(_existingChatRoom)) {
          return RoomOpenHelper.ValidationResult(false,
              "chat_room(com.mimeza.fromm.data.datasource.db.entity.arti.ArtiChatRoomEntity).\n Expected:\n" + _infoChatRoom + "\n Found:\n" + _existingChatRoom)
        }
        val _columnsArtiMessage: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(32)
        _columnsArtiMessage.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("hostChatRoomId", TableInfo.Column("hostChatRoomId", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("userType", TableInfo.Column("userType", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("type", TableInfo.Column("type", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("content", TableInfo.Column("content", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("code", TableInfo.Column("code", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("runningTime", TableInfo.Column("runningTime", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("existReplyAt", TableInfo.Column("existReplyAt", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("hasNick", TableInfo.Column("hasNick", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The default "1" must match DEFAULT 1 in the CREATE statement. A column created without
        // that default is reported as a mismatch even though it exists.
        _columnsArtiMessage.put("supportMessageVersion",
            TableInfo.Column("supportMessageVersion", "INTEGER", true, 0, "1",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("supportMessageVersionWhenSaved",
            TableInfo.Column("supportMessageVersionWhenSaved", "INTEGER", true, 0, "1",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("mentionedMessageId", TableInfo.Column("mentionedMessageId", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("mentionedUserId", TableInfo.Column("mentionedUserId", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("mentionedContent", TableInfo.Column("mentionedContent", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("mentionedTranslationCode",
            TableInfo.Column("mentionedTranslationCode", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("mentionedTranslatedMessage",
            TableInfo.Column("mentionedTranslatedMessage", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("mentionedDeletedAt", TableInfo.Column("mentionedDeletedAt",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("mentionedReportedAt", TableInfo.Column("mentionedReportedAt",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Columns are matched by exact name, so the underscore in the mentioned_emoticon* names
        // must stay as in the CREATE statement.
        _columnsArtiMessage.put("mentioned_emoticonItemId",
            TableInfo.Column("mentioned_emoticonItemId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("mentioned_emoticonPackId",
            TableInfo.Column("mentioned_emoticonPackId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("mentioned_emoticonIsAnimated",
            TableInfo.Column("mentioned_emoticonIsAnimated", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("mentioned_emoticonImageUrl",
            TableInfo.Column("mentioned_emoticonImageUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("mentioned_emoticonThumbnailUrl",
            TableInfo.Column("mentioned_emoticonThumbnailUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("emoticonItemId", TableInfo.Column("emoticonItemId", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("emoticonPackId", TableInfo.Column("emoticonPackId", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("emoticonIsAnimated", TableInfo.Column("emoticonIsAnimated",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("emoticonImageUrl", TableInfo.Column("emoticonImageUrl", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessage.put("emoticonThumbnailUrl", TableInfo.Column("emoticonThumbnailUrl",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysArtiMessage: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesArtiMessage: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoArtiMessage: TableInfo = TableInfo("arti_message", _columnsArtiMessage,
            _foreignKeysArtiMessage, _indicesArtiMessage)
        val _existingArtiMessage: TableInfo = TableInfo.read(db, "arti_message")
        if (!_infoArtiMessage.equals(_existingArtiMessage)) {
          return RoomOpenHelper.ValidationResult(false,
              "arti_message(com.mimeza.fromm.data.datasource.db.entity.arti.ArtiMessageEntity).\n Expected:\n" + _infoArtiMessage + "\n Found:\n" + _existingArtiMessage)
        }
        // All three translation columns are NOT NULL, with id as the only key; the table holds one
        // translation row per id.
        val _columnsArtiMessageTranslation: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(3)
        _columnsArtiMessageTranslation.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessageTranslation.put("translationCode",
            TableInfo.Column("translationCode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArtiMessageTranslation.put("translatedMessage",
            TableInfo.Column("translatedMessage", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysArtiMessageTranslation: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesArtiMessageTranslation: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoArtiMessageTranslation: TableInfo = TableInfo("arti_message_translation",
            _columnsArtiMessageTranslation, _foreignKeysArtiMessageTranslation,
            _indicesArtiMessageTranslation)
        val _existingArtiMessageTranslation: TableInfo = TableInfo.read(db,
            "arti_message_translation")
        if (!_infoArtiMessageTranslation.equals(_existingArtiMessageTranslation)) {
          return RoomOpenHelper.ValidationResult(false,
              "arti_message_translation(com.mimeza.fromm.data.datasource.db.entity.arti.MessageTranslationEntity).\n Expected:\n" + _infoArtiMessageTranslation + "\n Found:\n" + _existingArtiMessageTranslation)
        }
        // emoticon_item allows NULL only in thumbnailFileName and lastUsedAt; the other five
        // columns must be present.
        val _columnsEmoticonItem: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(7)
        _columnsEmoticonItem.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEmoticonItem.put("packId", TableInfo.Column("packId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEmoticonItem.put("isAnimated", TableInfo.Column("isAnimated", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmoticonItem.put("displayOrder", TableInfo.Column("displayOrder", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmoticonItem.put("imageFileName", TableInfo.Column("imageFileName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmoticonItem.put("thumbnailFileName",
            TableInfo.Column("thumbnailFileName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEmoticonItem.put("lastUsedAt", TableInfo.Column("lastUsedAt", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEmoticonItem: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesEmoticonItem: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoEmoticonItem: TableInfo = TableInfo("emoticon_item", _columnsEmoticonItem,
            _foreignKeysEmoticonItem, _indicesEmoticonItem)
        val _existingEmoticonItem: TableInfo = TableInfo.read(db, "emoticon_item")
        if (!_infoEmoticonItem.equals(_existingEmoticonItem)) {
          return RoomOpenHelper.ValidationResult(false,
              "emoticon_item(com.mimeza.fromm.data.datasource.db.entity.common.EmoticonItemEntity).\n Expected:\n" + _infoEmoticonItem + "\n Found:\n" + _existingEmoticonItem)
        }
        // downloaded_emoticon_pack has just its id column, so a row's existence is the whole
        // record.
        val _columnsDownloadedEmoticonPack: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(1)
        _columnsDownloadedEmoticonPack.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloadedEmoticonPack: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesDownloadedEmoticonPack: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDownloadedEmoticonPack: TableInfo = TableInfo("downloaded_emoticon_pack",
            _columnsDownloadedEmoticonPack, _foreignKeysDownloadedEmoticonPack,
            _indicesDownloadedEmoticonPack)
        val _existingDownloadedEmoticonPack: TableInfo = TableInfo.read(db,
            "downloaded_emoticon_pack")
        if (!_infoDownloadedEmoticonPack.equals(_existingDownloadedEmoticonPack)) {
          return RoomOpenHelper.ValidationResult(false,
              "downloaded_emoticon_pack(com.mimeza.fromm.data.datasource.db.entity.common.DownloadedEmoticonPackEntity).\n Expected:\n" + _infoDownloadedEmoticonPack + "\n Found:\n" + _existingDownloadedEmoticonPack)
        }
        val _columnsTheme: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(34)
        _columnsTheme.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("iconImageFileName", TableInfo.Column("iconImageFileName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("splashImageFileName", TableInfo.Column("splashImageFileName", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("titleImageDarkFileName", TableInfo.Column("titleImageDarkFileName",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("titleImageLightFileName", TableInfo.Column("titleImageLightFileName",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("iconId", TableInfo.Column("iconId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The default is written with its SQL quotes, exactly as it appears in the CREATE
        // statement's DEFAULT clause.
        _columnsTheme.put("adminName", TableInfo.Column("adminName", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("profileBackgroundColor",
            TableInfo.Column("profileBackgroundColor", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("profileTextColor", TableInfo.Column("profileTextColor", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("splashBackgroundColor",
            TableInfo.Column("splashBackgroundColor", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("recommendGroupOnly", TableInfo.Column("recommendGroupOnly", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("messageBackgroundColors",
            TableInfo.Column("messageBackgroundColors", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("messageTextColors", TableInfo.Column("messageTextColors", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("sectionTitleOverseas", TableInfo.Column("sectionTitleOverseas", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("groupIds", TableInfo.Column("groupIds", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("groupOnly", TableInfo.Column("groupOnly", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("bestFriendOnly", TableInfo.Column("bestFriendOnly", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("timeText", TableInfo.Column("timeText", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("dividerText", TableInfo.Column("dividerText", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("starNickText", TableInfo.Column("starNickText", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("dividerBackground", TableInfo.Column("dividerBackground", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("chatRoomBackground", TableInfo.Column("chatRoomBackground", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("receivedMessageText", TableInfo.Column("receivedMessageText", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("receivedMessageBackground",
            TableInfo.Column("receivedMessageBackground", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("mentionedMessageText", TableInfo.Column("mentionedMessageText", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("mentionedMessageBackground",
            TableInfo.Column("mentionedMessageBackground", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("mentionMessageMoreText", TableInfo.Column("mentionMessageMoreText",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("translateIcon", TableInfo.Column("translateIcon", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("translateBackground", TableInfo.Column("translateBackground", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("translateToolText", TableInfo.Column("translateToolText", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("artiMentionMessageToMeTitle",
            TableInfo.Column("artiMentionMessageToMeTitle", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("nameOverseas", TableInfo.Column("nameOverseas", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("storeUrl", TableInfo.Column("storeUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("minVersion", TableInfo.Column("minVersion", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTheme: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTheme: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTheme: TableInfo = TableInfo("theme", _columnsTheme, _foreignKeysTheme,
            _indicesTheme)
        val _existingTheme: TableInfo = TableInfo.read(db, "theme")
        if (!_infoTheme.equals(_existingTheme)) {
          return RoomOpenHelper.ValidationResult(false,
              "theme(com.mimeza.fromm.data.datasource.db.entity.common.ArtiThemeEntity).\n Expected:\n" + _infoTheme + "\n Found:\n" + _existingTheme)
        }
        // Reached only when all six tables matched their expected definitions.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "a6a48539d4d085c6f629158bd79677b3", "a3571fe5ed3d519586c6c2f6f498cac0")
    // The two false flags are the useNoBackupDirectory and allowDataLossOnRecovery options of
    // androidx.sqlite's Configuration. config.name is the file name chosen by the builder.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name,
        _openCallback, false, false)
    // The builder's factory picks the SQLite implementation. The callback above runs when this
    // helper first opens a connection, not here.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Empty shadow-table and view maps mean each listed table is tracked directly, and a write to
   * any of them notifies observers of that table name. A new table must be added to this list, or
   * its observers never fire.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "chat_room", "arti_message",
        "arti_message_translation", "emoticon_item", "downloaded_emoticon_pack", "theme")
  }

  /**
   * Must not run on the main thread. Deletes every row from the six tables inside one transaction,
   * so no reader sees a partly cleared database, and the schema itself is kept.
   */
  public override fun clearAllTables(): Unit {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `chat_room`")
      _db.execSQL("DELETE FROM `arti_message`")
      _db.execSQL("DELETE FROM `arti_message_translation`")
      _db.execSQL("DELETE FROM `emoticon_item`")
      _db.execSQL("DELETE FROM `downloaded_emoticon_pack`")
      _db.execSQL("DELETE FROM `theme`")
      super.setTransactionSuccessful()
    } finally {
      // endTransaction runs even if a DELETE throws; the transaction rolls back whenever
      // setTransactionSuccessful was not reached.
      super.endTransaction()
      // A full WAL checkpoint moves the deletions into the main file before VACUUM rebuilds it to
      // reclaim space. The cursor is closed at once because its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite rejects VACUUM inside a transaction, so it is skipped when this call was nested in
      // an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports, so the converters
   * given to the builder can be matched against what each DAO needs.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    _typeConvertersMap.put(ArtiChatRoomDao::class.java, ArtiChatRoomDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ArtiMessageDao::class.java, ArtiMessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TranslationDao::class.java, TranslationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ArtiEmoticonDao::class.java,
        ArtiEmoticonDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ThemeDao::class.java, ThemeDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration here needs a spec class, so the set is returned empty.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override
      /**
       * Chains four steps from version 3 to 7. For example, a file at version 5 gets 5_6 and then
       * 6_7 applied in order. The last target must equal the 7 given to the delegate in
       * createOpenHelper, so raising the version needs both a new migration path and a new number
       * there.
       */
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(ArtiAppDatabase_AutoMigration_3_4_Impl())
    _autoMigrations.add(ArtiAppDatabase_AutoMigration_4_5_Impl())
    _autoMigrations.add(ArtiAppDatabase_AutoMigration_5_6_Impl())
    _autoMigrations.add(ArtiAppDatabase_AutoMigration_6_7_Impl())
    return _autoMigrations
  }

  /**
   * Each DAO getter returns the same lazily built instance on every call, created against this
   * database.
   */
  public override fun artiChatRoomDao(): ArtiChatRoomDao = _artiChatRoomDao.value

  public override fun artiMessageDao(): ArtiMessageDao = _artiMessageDao.value

  public override fun translateDao(): TranslationDao = _translationDao.value

  public override fun emoticonDao(): ArtiEmoticonDao = _artiEmoticonDao.value

  public override fun themeDao(): ThemeDao = _themeDao.value
}
