/*
 * Moves the fan database from schema 12 to 13. It adds nullable emoticon columns to message and
 * two columns to theme, and creates the downloaded_emoticon_pack and emoticon_item tables. It then
 * rebuilds theme by copying into a new table, dropping the old one and renaming the copy. The
 * callback runs last, once the schema is in its final shape.
 */
package com.mimeza.fromm.data.datasource.db;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class FanAppDatabase_AutoMigration_12_13_Impl extends Migration {
  /**
   * The spec object is built once per migration instance and is used only for its post-migrate
   * hook.
   */
  private final AutoMigrationSpec callback = new FanAppDatabase.ArtiThemeAutoMigration12to13();

  public FanAppDatabase_AutoMigration_12_13_Impl() {
    super(12, 13);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Runs the statements in batches of four
    db.execSQL("ALTER TABLE `message` ADD COLUMN `mentioned_emoticonItemId` TEXT DEFAULT NULL");
    // Each added message column defaults to NULL, so existing message rows get NULL in every new
    // emoticon field.
    db.execSQL("ALTER TABLE `message` ADD COLUMN `mentioned_emoticonPackId` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `message` ADD COLUMN `mentioned_emoticonIsAnimated` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `message` ADD COLUMN `mentioned_emoticonImageUrl` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `message` ADD COLUMN `mentioned_emoticonThumbnailUrl` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `message` ADD COLUMN `emoticonItemId` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `message` ADD COLUMN `emoticonPackId` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `message` ADD COLUMN `emoticonIsAnimated` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `message` ADD COLUMN `emoticonImageUrl` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `message` ADD COLUMN `emoticonThumbnailUrl` TEXT DEFAULT NULL");
    // These two theme columns are added here but left out of the copy below, so they end up NULL
    // in the rebuilt table.
    db.execSQL("ALTER TABLE `theme` ADD COLUMN `translateIcon` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `theme` ADD COLUMN `translateBackground` TEXT DEFAULT NULL");
    // IF NOT EXISTS keeps these CREATE statements from failing when a table of that name already
    // exists.
    db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_emoticon_pack` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `emoticon_item` (`id` TEXT NOT NULL, `packId` TEXT NOT NULL, `isAnimated` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `imageFileName` TEXT NOT NULL, `thumbnailFileName` TEXT, `lastUsedAt` INTEGER, PRIMARY KEY(`id`))");
    // SQLite's ALTER TABLE cannot change a column's definition in place, so theme is rebuilt under
    // a temporary name with the target definitions, including the '' default for adminName.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_theme` (`id` TEXT NOT NULL, `iconImageFileName` TEXT NOT NULL, `splashImageFileName` TEXT, `titleImageDarkFileName` TEXT, `titleImageLightFileName` TEXT, `iconId` TEXT NOT NULL, `adminName` TEXT NOT NULL DEFAULT '', `profileBackgroundColor` TEXT, `profileTextColor` TEXT, `splashBackgroundColor` TEXT, `recommendGroupOnly` INTEGER NOT NULL, `messageBackgroundColors` TEXT, `messageTextColors` TEXT, `sectionTitleOverseas` TEXT, `groupIds` TEXT NOT NULL, `groupOnly` INTEGER, `bestFriendOnly` INTEGER, `timeText` TEXT, `dividerText` TEXT, `starNickText` TEXT, `dividerBackground` TEXT, `chatRoomBackground` TEXT, `receivedMessageText` TEXT, `receivedMessageBackground` TEXT, `mentionedMessageText` TEXT, `mentionedMessageBackground` TEXT, `mentionMessageMoreText` TEXT, `translateIcon` TEXT, `translateBackground` TEXT, `translateToolText` TEXT, `artiMentionMessageToMeTitle` TEXT, `nameOverseas` TEXT, `storeUrl` TEXT, `minVersion` TEXT, PRIMARY KEY(`id`))");
    // Only the listed columns are copied. Old columns missing from _new_theme, such as
    // translateText and artiMentionMessageTitle from the 9-to-10 step, are discarded when theme is
    // dropped.
    db.execSQL("INSERT INTO `_new_theme` (`id`,`iconImageFileName`,`splashImageFileName`,`titleImageDarkFileName`,`titleImageLightFileName`,`iconId`,`adminName`,`profileBackgroundColor`,`profileTextColor`,`splashBackgroundColor`,`recommendGroupOnly`,`messageBackgroundColors`,`messageTextColors`,`sectionTitleOverseas`,`groupIds`,`groupOnly`,`bestFriendOnly`,`timeText`,`dividerText`,`starNickText`,`dividerBackground`,`chatRoomBackground`,`receivedMessageText`,`receivedMessageBackground`,`mentionedMessageText`,`mentionedMessageBackground`,`mentionMessageMoreText`,`translateToolText`,`artiMentionMessageToMeTitle`,`nameOverseas`,`storeUrl`,`minVersion`) SELECT `id`,`iconImageFileName`,`splashImageFileName`,`titleImageDarkFileName`,`titleImageLightFileName`,`iconId`,`adminName`,`profileBackgroundColor`,`profileTextColor`,`splashBackgroundColor`,`recommendGroupOnly`,`messageBackgroundColors`,`messageTextColors`,`sectionTitleOverseas`,`groupIds`,`groupOnly`,`bestFriendOnly`,`timeText`,`dividerText`,`starNickText`,`dividerBackground`,`chatRoomBackground`,`receivedMessageText`,`receivedMessageBackground`,`mentionedMessageText`,`mentionedMessageBackground`,`mentionMessageMoreText`,`translateToolText`,`artiMentionMessageToMeTitle`,`nameOverseas`,`storeUrl`,`minVersion` FROM `theme`");
    // The drop must follow the copy, and the rename must follow the drop, since the new name would
    // clash with the old table.
    db.execSQL("DROP TABLE `theme`");
    db.execSQL("ALTER TABLE `_new_theme` RENAME TO `theme`");
    // Runs the spec's hook after the rename, so it sees theme in its final form.
    callback.onPostMigrate(db);
  }
}
