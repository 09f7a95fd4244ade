/*
 * Moves the fan database from schema 11 to 12 by adding one non-null flag column to chat_room.
 */
package com.mimeza.fromm.data.datasource.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FanAppDatabase_AutoMigration_11_12_Impl extends Migration {
  public FanAppDatabase_AutoMigration_11_12_Impl() {
    super(11, 12);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Existing rooms take the declared false default.
    db.execSQL("ALTER TABLE `chat_room` ADD COLUMN `showOnlyMyMention` INTEGER NOT NULL DEFAULT false");
  }
}
