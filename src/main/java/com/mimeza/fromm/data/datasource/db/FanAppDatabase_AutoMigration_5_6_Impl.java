/*
 * Moves the fan database from schema 5 to 6 by adding two theme columns.
 */
package com.mimeza.fromm.data.datasource.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FanAppDatabase_AutoMigration_5_6_Impl extends Migration {
  public FanAppDatabase_AutoMigration_5_6_Impl() {
    super(5, 6);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // ALTER TABLE needs a non-null default for a NOT NULL column, so existing themes get ''.
    db.execSQL("ALTER TABLE `theme` ADD COLUMN `adminName` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `theme` ADD COLUMN `groupOnly` INTEGER DEFAULT NULL");
  }
}
