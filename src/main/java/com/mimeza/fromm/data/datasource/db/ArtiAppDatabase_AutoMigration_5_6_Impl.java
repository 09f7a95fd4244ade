/*
 * Migrates version 5 to 6. It adds ten nullable emoticon columns to arti_message, five for the
 * mentioned message and five for the message itself, then creates two emoticon tables.
 */
package com.mimeza.fromm.data.datasource.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class ArtiAppDatabase_AutoMigration_5_6_Impl extends Migration {
   public ArtiAppDatabase_AutoMigration_5_6_Impl() {
      super(5, 6);
   }

   @Override
   public void migrate(SupportSQLiteDatabase db) {
      db.execSQL("ALTER TABLE `arti_message` ADD COLUMN `mentioned_emoticonItemId` TEXT DEFAULT NULL");
      db.execSQL("ALTER TABLE `arti_message` ADD COLUMN `mentioned_emoticonPackId` TEXT DEFAULT NULL");
      // Booleans are stored as INTEGER because SQLite has no boolean type; existing rows read NULL
      // here.
      db.execSQL("ALTER TABLE `arti_message` ADD COLUMN `mentioned_emoticonIsAnimated` INTEGER DEFAULT NULL");
      db.execSQL("ALTER TABLE `arti_message` ADD COLUMN `mentioned_emoticonImageUrl` TEXT DEFAULT NULL");
      db.execSQL("ALTER TABLE `arti_message` ADD COLUMN `mentioned_emoticonThumbnailUrl` TEXT DEFAULT NULL");
      db.execSQL("ALTER TABLE `arti_message` ADD COLUMN `emoticonItemId` TEXT DEFAULT NULL");
      db.execSQL("ALTER TABLE `arti_message` ADD COLUMN `emoticonPackId` TEXT DEFAULT NULL");
      db.execSQL("ALTER TABLE `arti_message` ADD COLUMN `emoticonIsAnimated` INTEGER DEFAULT NULL");
      db.execSQL("ALTER TABLE `arti_message` ADD COLUMN `emoticonImageUrl` TEXT DEFAULT NULL");
      db.execSQL("ALTER TABLE `arti_message` ADD COLUMN `emoticonThumbnailUrl` TEXT DEFAULT NULL");
      // IF NOT EXISTS keeps a rerun from failing on an existing table; Room then checks the result
      // against its expected schema, so names and types must stay exactly as written.
      db.execSQL("CREATE TABLE IF NOT EXISTS `emoticon_item` (`id` TEXT NOT NULL, `packId` TEXT NOT NULL, `isAnimated` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `imageFileName` TEXT NOT NULL, `thumbnailFileName` TEXT, `lastUsedAt` INTEGER, PRIMARY KEY(`id`))");
      // Holds only an id primary key, so recording the same pack twice violates the key.
      db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_emoticon_pack` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
   }
}
