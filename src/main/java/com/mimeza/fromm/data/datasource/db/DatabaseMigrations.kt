/*
 * Defines two hand-written Room migrations, fan 8 to 9 and Arti 2 to 3, that rename key columns
 * and tables by rebuilding them. Each rebuild creates a temporary table with the new schema and
 * copies rows across, listing source and target columns in matching order. It then drops the old
 * table and renames the temporary one. The steps must keep that order: dropping before copying
 * would lose the rows, and renaming before the target name is free would fail.
 */
package com.mimeza.fromm.data.datasource.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {
    /**
     * Room runs this on an existing fan database at version 8. Afterwards it checks the tables
     * against the schema it expects for version 9, so the names, types and NOT NULL flags here
     * must match the entities.
     */
    val FAN_MIGRATION_8_9: Migration = object : Migration(8, 9) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // 1. 새 테이블 생성
            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `_new_chat_room` (`hostChatRoomId` TEXT NOT NULL, " +
                    "`lastJoinedAt` INTEGER NOT NULL, `lastDeletedCheckedAt` INTEGER NOT NULL, " +
                    "`isTranslationEnabled` INTEGER NOT NULL, " +
                    "`translationLanguageCode` TEXT NOT NULL, " +
                    "PRIMARY KEY(`hostChatRoomId`))"
            )
            // Columns pair by position: starId becomes hostChatRoomId, lastReadMessageCreatedAt
            // becomes lastJoinedAt, and lastCheckDeletedMessage becomes lastDeletedCheckedAt.
            // Columns of the old table that are not listed are dropped.
            db.execSQL(
                    "INSERT INTO `_new_chat_room` (`hostChatRoomId`,`lastJoinedAt`,`lastDeletedCheckedAt`,`isTranslationEnabled`,`translationLanguageCode`) " +
                    "SELECT `starId`,`lastReadMessageCreatedAt`,`lastCheckDeletedMessage`,`isTranslationEnabled`,`translationLanguageCode` FROM `chat_room`"
            )
            // 2. 기존 테이블 삭제, 새 테이블로 이름 변경
            db.execSQL("DROP TABLE `chat_room`")
            db.execSQL("ALTER TABLE `_new_chat_room` RENAME TO `chat_room`")
            // 1. 새 테이블 생성
            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `_new_message` (`id` TEXT NOT NULL, " +
                    "`hostChatRoomId` TEXT NOT NULL, `userId` TEXT NOT NULL, " +
                    "`userType` TEXT, `createdAt` INTEGER NOT NULL, `type` TEXT, " +
                    "`content` TEXT, `thumbnail` TEXT, `deletedAt` INTEGER, `starChatId` TEXT, " +
                    "`code` TEXT, `runningTime` INTEGER NOT NULL, " +
                    "`translationCode` TEXT NOT NULL, `translatedMessage` TEXT NOT NULL, " +
                    "`hasNick` INTEGER, `isBestFriend` INTEGER, `hidden` INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(`id`))"
            )
            // The old chat table feeds the new message table, with starId copied into
            // hostChatRoomId. Every other column keeps its name.
            db.execSQL(
                    "INSERT INTO `_new_message` (`id`,`hostChatRoomId`,`userId`,`userType`,`createdAt`,`type`,`content`,`thumbnail`,`deletedAt`,`starChatId`,`code`,`runningTime`,`translationCode`,`translatedMessage`,`hasNick`,`isBestFriend`,`hidden`) " +
                    "SELECT `id`,`starId`,`userId`,`userType`,`createdAt`,`type`,`content`,`thumbnail`,`deletedAt`,`starChatId`,`code`,`runningTime`,`translationCode`,`translatedMessage`,`hasNick`,`isBestFriend`,`hidden` FROM `chat`"
            )
            db.execSQL("DROP TABLE `chat`")
            // Clears any table already called message, so the rename below cannot collide with it.
            db.execSQL("DROP TABLE IF EXISTS `message`")
            // 3. 기존 테이블을 새 테이블로 대체
            db.execSQL("ALTER TABLE `_new_message` RENAME TO `message`")
        }
    }

    /**
     * Rebuilds the Arti database at version 2. It removes the sync table, renames the translation
     * table, and renames starId to hostChatRoomId in both the chat room and the message tables.
     */
    val ARTI_MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Without IF EXISTS this statement requires star_chat_sync to be present; SQLite
            // raises an error otherwise.
            db.execSQL("DROP TABLE `star_chat_sync`")
            // Frees the target name before the rename below.
            db.execSQL("DROP TABLE IF EXISTS `arti_message_translation`")
            db.execSQL("ALTER TABLE `star_chat_translation` RENAME TO `arti_message_translation`")
            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `_new_chat_room` (`hostChatRoomId` TEXT NOT NULL, " +
                    "`lastJoinedAt` INTEGER NOT NULL, `lastDeletedCheckedAt` INTEGER NOT NULL, " +
                    "`isTranslationEnabled` INTEGER NOT NULL, " +
                    "`translationLanguageCode` TEXT NOT NULL, " +
                    "PRIMARY KEY(`hostChatRoomId`))"
            )
            db.execSQL(
                    "INSERT INTO `_new_chat_room` (`hostChatRoomId`,`lastJoinedAt`,`lastDeletedCheckedAt`,`isTranslationEnabled`,`translationLanguageCode`) " +
                    "SELECT `starId`,`lastReadMessageCreatedAt`,`lastCheckDeletedMessage`,`isTranslationEnabled`,`translationLanguageCode` FROM `chat_room`"
            )
            db.execSQL("DROP TABLE `chat_room`")
            db.execSQL("ALTER TABLE `_new_chat_room` RENAME TO `chat_room`")
            // star_chat becomes arti_message; existReplyAt is kept, and starId again maps to
            // hostChatRoomId.
            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `_new_arti_message` (`id` TEXT NOT NULL, " +
                    "`hostChatRoomId` TEXT NOT NULL, " +
                    "`userId` TEXT NOT NULL, `userType` TEXT, `createdAt` INTEGER NOT NULL, " +
                    "`type` TEXT, `content` TEXT, `thumbnail` TEXT, `deletedAt` INTEGER, " +
                    "`code` TEXT, `runningTime` INTEGER NOT NULL, `existReplyAt` INTEGER, " +
                    "`hasNick` INTEGER, PRIMARY KEY(`id`))"
            )
            db.execSQL(
                    "INSERT INTO `_new_arti_message` (`id`,`hostChatRoomId`,`userId`,`userType`,`createdAt`,`type`,`content`,`thumbnail`,`deletedAt`,`code`,`runningTime`,`existReplyAt`,`hasNick`) " +
                    "SELECT `id`,`starId`,`userId`,`userType`,`createdAt`,`type`,`content`,`thumbnail`,`deletedAt`,`code`,`runningTime`,`existReplyAt`,`hasNick` FROM `star_chat`"
            )
            db.execSQL("DROP TABLE `star_chat`")
            db.execSQL("DROP TABLE IF EXISTS `arti_message`")
            db.execSQL("ALTER TABLE `_new_arti_message` RENAME TO `arti_message`")
        }
    }
}
