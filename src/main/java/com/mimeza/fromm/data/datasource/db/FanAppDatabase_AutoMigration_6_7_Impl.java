/*
 * Moves the fan database from schema 6 to 7 by adding three nullable text columns to theme.
 */
package com.mimeza.fromm.data.datasource.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FanAppDatabase_AutoMigration_6_7_Impl extends Migration {
  public FanAppDatabase_AutoMigration_6_7_Impl() {
    super(6, 7);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Existing theme rows get NULL in all three columns, so readers must allow a missing value.
    db.execSQL("ALTER TABLE `theme` ADD COLUMN `nameOverseas` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `theme` ADD COLUMN `storeUrl` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `theme` ADD COLUMN `minVersion` TEXT DEFAULT NULL");
  }
}
