/*
 * Moves the fan database from schema 9 to 10 by adding seven mention columns to message and seven
 * text columns to theme, all nullable.
 */
package com.mimeza.fromm.data.datasource.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FanAppDatabase_AutoMigration_9_10_Impl extends Migration {
  public FanAppDatabase_AutoMigration_9_10_Impl() {
    super(9, 10);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Runs the statements in batches of four
    db.execSQL("ALTER TABLE `message` ADD COLUMN `mentionedMessageId` TEXT DEFAULT NULL");
    // Every new column defaults to NULL, so messages stored before this step carry no mention
    // data. The two timestamp columns are INTEGER and the rest are TEXT.
    db.execSQL("ALTER TABLE `message` ADD COLUMN `mentionedUserId` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `message` ADD COLUMN `mentionedContent` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `message` ADD COLUMN `mentionedTranslationCode` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `message` ADD COLUMN `mentionedTranslatedMessage` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `message` ADD COLUMN `mentionedDeletedAt` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `message` ADD COLUMN `mentionedReportedAt` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `theme` ADD COLUMN `mentionedMessageText` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `theme` ADD COLUMN `mentionedMessageBackground` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `theme` ADD COLUMN `mentionMessageMoreText` TEXT DEFAULT NULL");
    // translateText and artiMentionMessageTitle are left out when the 12-to-13 step rebuilds
    // theme, so their values do not survive past schema 13.
    db.execSQL("ALTER TABLE `theme` ADD COLUMN `translateText` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `theme` ADD COLUMN `translateToolText` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `theme` ADD COLUMN `artiMentionMessageTitle` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `theme` ADD COLUMN `artiMentionMessageToMeTitle` TEXT DEFAULT NULL");
  }
}
