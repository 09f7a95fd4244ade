/*
 * Moves the fan database from schema 13 to 14 by adding a nullable background image path to
 * chat_room.
 */
package com.mimeza.fromm.data.datasource.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FanAppDatabase_AutoMigration_13_14_Impl extends Migration {
  public FanAppDatabase_AutoMigration_13_14_Impl() {
    super(13, 14);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Existing rooms get null.
    db.execSQL("ALTER TABLE `chat_room` ADD COLUMN `backgroundImagePath` TEXT DEFAULT null");
  }
}
