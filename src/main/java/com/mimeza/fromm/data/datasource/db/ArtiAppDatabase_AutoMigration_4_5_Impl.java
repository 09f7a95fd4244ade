/*
 * Migrates version 4 to 5 by adding two required integer version columns to arti_message.
 */
package com.mimeza.fromm.data.datasource.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class ArtiAppDatabase_AutoMigration_4_5_Impl extends Migration {
   public ArtiAppDatabase_AutoMigration_4_5_Impl() {
      super(4, 5);
   }

   @Override
   public void migrate(SupportSQLiteDatabase db) {
      // SQLite needs a non-null default to add a NOT NULL column, so every existing row gets 1.
      db.execSQL("ALTER TABLE `arti_message` ADD COLUMN `supportMessageVersion` INTEGER NOT NULL DEFAULT 1");
      db.execSQL("ALTER TABLE `arti_message` ADD COLUMN `supportMessageVersionWhenSaved` INTEGER NOT NULL DEFAULT 1");
   }
}
