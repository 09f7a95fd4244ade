/*
 * Moves the fan database from schema 7 to 8 without running any SQL, so stored tables and rows
 * stay unchanged.
 */
package com.mimeza.fromm.data.datasource.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FanAppDatabase_AutoMigration_7_8_Impl extends Migration {
  public FanAppDatabase_AutoMigration_7_8_Impl() {
    super(7, 8);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
  }
}
