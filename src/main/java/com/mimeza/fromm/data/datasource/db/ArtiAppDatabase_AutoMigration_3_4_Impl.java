/*
 * Upgrades the Arti database schema from version 3 to 4 by adding seven nullable columns for
 * mentioned-message data to arti_message.
 */
package com.mimeza.fromm.data.datasource.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class ArtiAppDatabase_AutoMigration_3_4_Impl extends Migration {
   public ArtiAppDatabase_AutoMigration_3_4_Impl() {
      super(3, 4);
   }

   @Override
   public void migrate(SupportSQLiteDatabase db) {
      // SQLite adds one column per ALTER TABLE, hence one statement per column; DEFAULT NULL
      // leaves existing rows without a mention.
      db.execSQL("ALTER TABLE `arti_message` ADD COLUMN `mentionedMessageId` TEXT DEFAULT NULL");
      db.execSQL("ALTER TABLE `arti_message` ADD COLUMN `mentionedUserId` TEXT DEFAULT NULL");
      db.execSQL("ALTER TABLE `arti_message` ADD COLUMN `mentionedContent` TEXT DEFAULT NULL");
      db.execSQL("ALTER TABLE `arti_message` ADD COLUMN `mentionedTranslationCode` TEXT DEFAULT NULL");
      db.execSQL("ALTER TABLE `arti_message` ADD COLUMN `mentionedTranslatedMessage` TEXT DEFAULT NULL");
      // The two timestamp columns use INTEGER, while the other five are TEXT.
      db.execSQL("ALTER TABLE `arti_message` ADD COLUMN `mentionedDeletedAt` INTEGER DEFAULT NULL");
      db.execSQL("ALTER TABLE `arti_message` ADD COLUMN `mentionedReportedAt` INTEGER DEFAULT NULL");
   }
}
