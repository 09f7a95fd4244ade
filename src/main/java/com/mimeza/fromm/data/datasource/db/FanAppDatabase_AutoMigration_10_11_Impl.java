/*
 * Moves the fan database from schema 10 to 11 by adding two integer columns to message.
 */
package com.mimeza.fromm.data.datasource.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FanAppDatabase_AutoMigration_10_11_Impl extends Migration {
  public FanAppDatabase_AutoMigration_10_11_Impl() {
    super(10, 11);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // A NOT NULL column added by ALTER TABLE needs a default, so existing messages receive 1 in
    // both columns.
    db.execSQL("ALTER TABLE `message` ADD COLUMN `supportMessageVersion` INTEGER NOT NULL DEFAULT 1");
    db.execSQL("ALTER TABLE `message` ADD COLUMN `supportMessageVersionWhenSaved` INTEGER NOT NULL DEFAULT 1");
  }
}
