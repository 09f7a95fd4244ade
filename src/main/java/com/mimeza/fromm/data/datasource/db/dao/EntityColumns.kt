/*
 * Holds the SQL and the column-to-value mappings for the theme, emoticon item and downloaded pack
 * tables, plus the mention and emoticon columns embedded in message rows, so both databases bind
 * and read them the same way. Writers turn an entity into an array of values whose order must
 * follow the column list in their SQL. Readers look columns up by name through the cursor helpers,
 * so column order in a SELECT does not matter, but every named column must be present in the
 * result. Map and list fields are stored as JSON text through MapTypeConverter and parsed back
 * when read.
 */
package com.mimeza.fromm.data.datasource.db.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import com.mimeza.fromm.data.datasource.db.converter.MapTypeConverter
import com.mimeza.fromm.data.datasource.db.entity.common.ArtiThemeEntity
import com.mimeza.fromm.data.datasource.db.entity.common.DownloadedEmoticonPackEntity
import com.mimeza.fromm.data.datasource.db.entity.common.EmbeddedEmoticonItem
import com.mimeza.fromm.data.datasource.db.entity.common.EmbeddedMentionedMessage
import com.mimeza.fromm.data.datasource.db.entity.common.EmoticonItemEntity

// Column bindings of the tables both databases hold (theme, emoticon_item, downloaded_emoticon_pack).

internal object ArtiThemeColumns {
    /**
     * With INSERT OR REPLACE, a theme whose id already exists replaces the whole stored row.
     * Adding a column means changing the column list, the placeholders and the argument array
     * together.
     */
    fun inserter(db: RoomDatabase) = db.inserter<ArtiThemeEntity>(
        "INSERT OR REPLACE INTO `theme` (`id`,`iconImageFileName`,`splashImageFileName`,`titleImageDarkFileName`,`titleImageLightFileName`,`iconId`,`adminName`,`profileBackgroundColor`,`profileTextColor`,`splashBackgroundColor`,`recommendGroupOnly`,`messageBackgroundColors`,`messageTextColors`,`sectionTitleOverseas`,`groupIds`,`groupOnly`,`bestFriendOnly`,`timeText`,`dividerText`,`starNickText`,`dividerBackground`,`chatRoomBackground`,`receivedMessageText`,`receivedMessageBackground`,`mentionedMessageText`,`mentionedMessageBackground`,`mentionMessageMoreText`,`translateIcon`,`translateBackground`,`translateToolText`,`artiMentionMessageToMeTitle`,`nameOverseas`,`storeUrl`,`minVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)") {
        // Array position i binds to placeholder i+1; Booleans bind as 1 or 0 and nulls bind as
        // NULL, so optional fields need no special handling.
        arrayOf(
            it.id,
            it.iconImageFileName,
            it.splashImageFileName,
            it.titleImageDarkFileName,
            it.titleImageLightFileName,
            it.iconId,
            it.adminName,
            it.profileBackgroundColor,
            it.profileTextColor,
            it.splashBackgroundColor,
            it.recommendGroupOnly,
            MapTypeConverter.convertFromMapToJSONString(it.messageBackgroundColors),
            MapTypeConverter.convertFromMapToJSONString(it.messageTextColors),
            MapTypeConverter.convertFromMapToJSONString(it.sectionTitleOverseas),
            MapTypeConverter.convertFromListToJSONString(it.groupIds),
            it.groupOnly,
            it.bestFriendOnly,
            MapTypeConverter.convertFromMapToJSONString(it.timeText),
            MapTypeConverter.convertFromMapToJSONString(it.dividerText),
            MapTypeConverter.convertFromMapToJSONString(it.starNickText),
            MapTypeConverter.convertFromMapToJSONString(it.dividerBackground),
            MapTypeConverter.convertFromMapToJSONString(it.chatRoomBackground),
            MapTypeConverter.convertFromMapToJSONString(it.receivedMessageText),
            MapTypeConverter.convertFromMapToJSONString(it.receivedMessageBackground),
            MapTypeConverter.convertFromMapToJSONString(it.mentionedMessageText),
            MapTypeConverter.convertFromMapToJSONString(it.mentionedMessageBackground),
            MapTypeConverter.convertFromMapToJSONString(it.mentionMessageMoreText),
            MapTypeConverter.convertFromMapToJSONString(it.translateIcon),
            MapTypeConverter.convertFromMapToJSONString(it.translateBackground),
            MapTypeConverter.convertFromMapToJSONString(it.translateToolText),
            MapTypeConverter.convertFromMapToJSONString(it.artiMentionMessageToMeTitle),
            MapTypeConverter.convertFromMapToJSONString(it.nameOverseas),
            it.storeUrl,
            it.minVersion
        )
    }

    /**
     * Arguments are positional and must follow ArtiThemeEntity's constructor order. str and bool
     * are used for the NOT NULL columns and the OrNull readers for nullable ones, with groupIds
     * going through strOrNull before the JSON conversion.
     */
    fun read(c: Cursor) = ArtiThemeEntity(
        c.str("id"),
        c.str("iconImageFileName"),
        c.strOrNull("splashImageFileName"),
        c.strOrNull("titleImageDarkFileName"),
        c.strOrNull("titleImageLightFileName"),
        c.str("iconId"),
        c.str("adminName"),
        c.strOrNull("profileBackgroundColor"),
        c.strOrNull("profileTextColor"),
        c.strOrNull("splashBackgroundColor"),
        c.bool("recommendGroupOnly"),
        MapTypeConverter.convertFromJSONStringToMap(c.strOrNull("messageBackgroundColors")),
        MapTypeConverter.convertFromJSONStringToMap(c.strOrNull("messageTextColors")),
        MapTypeConverter.convertFromJSONStringToMap(c.strOrNull("sectionTitleOverseas")),
        MapTypeConverter.convertFromJSONStringToList(c.strOrNull("groupIds")),
        c.boolOrNull("groupOnly"),
        c.boolOrNull("bestFriendOnly"),
        MapTypeConverter.convertFromJSONStringToMap(c.strOrNull("timeText")),
        MapTypeConverter.convertFromJSONStringToMap(c.strOrNull("dividerText")),
        MapTypeConverter.convertFromJSONStringToMap(c.strOrNull("starNickText")),
        MapTypeConverter.convertFromJSONStringToMap(c.strOrNull("dividerBackground")),
        MapTypeConverter.convertFromJSONStringToMap(c.strOrNull("chatRoomBackground")),
        MapTypeConverter.convertFromJSONStringToMap(c.strOrNull("receivedMessageText")),
        MapTypeConverter.convertFromJSONStringToMap(c.strOrNull("receivedMessageBackground")),
        MapTypeConverter.convertFromJSONStringToMap(c.strOrNull("mentionedMessageText")),
        MapTypeConverter.convertFromJSONStringToMap(c.strOrNull("mentionedMessageBackground")),
        MapTypeConverter.convertFromJSONStringToMap(c.strOrNull("mentionMessageMoreText")),
        MapTypeConverter.convertFromJSONStringToMap(c.strOrNull("translateIcon")),
        MapTypeConverter.convertFromJSONStringToMap(c.strOrNull("translateBackground")),
        MapTypeConverter.convertFromJSONStringToMap(c.strOrNull("translateToolText")),
        MapTypeConverter.convertFromJSONStringToMap(c.strOrNull("artiMentionMessageToMeTitle")),
        MapTypeConverter.convertFromJSONStringToMap(c.strOrNull("nameOverseas")),
        c.strOrNull("storeUrl"),
        c.strOrNull("minVersion")
    )
}

internal object EmoticonColumns {
    /**
     * A single column list shared by the insert keeps its order aligned with itemArgs.
     */
    private const val ITEM_COLUMNS = "`id`,`packId`,`isAnimated`,`displayOrder`,`imageFileName`,`thumbnailFileName`,`lastUsedAt`"

    private fun itemArgs(it: EmoticonItemEntity): Array<Any?> =
        arrayOf(it.id, it.packId, it.isAnimated, it.displayOrder, it.imageFileName, it.thumbnailFileName, it.lastUsedAt)

    /**
     * The upsert tries the plain INSERT first and runs the UPDATE when the insert hits the primary
     * key. The insert has no OR clause, so the conflict reaches the adapter. The update's
     * arguments are the seven column values followed by the id again for the WHERE clause;
     * upserting an existing item "a" therefore rewrites every column of the row whose id is "a".
     */
    fun itemUpserter(db: RoomDatabase) = db.upserter<EmoticonItemEntity>(
        "INSERT INTO `emoticon_item` ($ITEM_COLUMNS) VALUES (?,?,?,?,?,?,?)",
        "UPDATE `emoticon_item` SET `id` = ?,`packId` = ?,`isAnimated` = ?,`displayOrder` = ?,`imageFileName` = ?,`thumbnailFileName` = ?,`lastUsedAt` = ? WHERE `id` = ?",
        ::itemArgs) { arrayOf(*itemArgs(it), it.id) }

    /**
     * The id is the only column, so the update just rewrites the id with itself; upserting a pack
     * that is already stored leaves one unchanged row instead of raising a constraint error.
     */
    fun packUpserter(db: RoomDatabase) = db.upserter<DownloadedEmoticonPackEntity>(
        "INSERT INTO `downloaded_emoticon_pack` (`id`) VALUES (?)",
        "UPDATE `downloaded_emoticon_pack` SET `id` = ? WHERE `id` = ?",
        { arrayOf(it.id) }) { arrayOf(it.id, it.id) }

    /**
     * thumbnailFileName and lastUsedAt are the nullable columns and use the OrNull readers.
     */
    fun readItem(c: Cursor) = EmoticonItemEntity(c.str("id"), c.str("packId"), c.bool("isAnimated"), c.int("displayOrder"),
        c.str("imageFileName"), c.strOrNull("thumbnailFileName"), c.longOrNull("lastUsedAt"))
}

/** The mentioned-message and emoticon columns both message tables end with (17 columns). */
internal object EmbeddedColumns {
    /**
     * The order must match args(): seven mention fields, then the mention's five emoticon fields,
     * then the message's own five emoticon fields.
     */
    const val NAMES = "`mentionedMessageId`,`mentionedUserId`,`mentionedContent`,`mentionedTranslationCode`,`mentionedTranslatedMessage`,`mentionedDeletedAt`,`mentionedReportedAt`,`mentioned_emoticonItemId`,`mentioned_emoticonPackId`,`mentioned_emoticonIsAnimated`,`mentioned_emoticonImageUrl`,`mentioned_emoticonThumbnailUrl`,`emoticonItemId`,`emoticonPackId`,`emoticonIsAnimated`,`emoticonImageUrl`,`emoticonThumbnailUrl`"

    /**
     * A null emoticon still yields five nulls, so the array length stays fixed and later values
     * keep their positions.
     */
    private fun emoticonArgs(e: EmbeddedEmoticonItem?): Array<Any?> =
        arrayOf(e?.emoticonItemId, e?.emoticonPackId, e?.emoticonIsAnimated, e?.emoticonImageUrl, e?.emoticonThumbnailUrl)

    /**
     * A message without a mention binds twelve nulls for the mention part, while its own emoticon
     * still fills the last five slots.
     */
    fun args(m: EmbeddedMentionedMessage?, emoticon: EmbeddedEmoticonItem?): Array<Any?> = arrayOf(
        m?.mentionedMessageId, m?.mentionedUserId, m?.mentionedContent, m?.mentionedTranslationCode,
        m?.mentionedTranslatedMessage, m?.mentionedDeletedAt, m?.mentionedReportedAt,
        *emoticonArgs(m?.embeddedEmoticonItem), *emoticonArgs(emoticon))

    /** Like Room, an embedded object reads as null when all of its columns are null. */
    fun readEmoticon(c: Cursor, prefix: String): EmbeddedEmoticonItem? =
        EmbeddedEmoticonItem(c.strOrNull("${prefix}emoticonItemId"), c.strOrNull("${prefix}emoticonPackId"),
            c.boolOrNull("${prefix}emoticonIsAnimated"), c.strOrNull("${prefix}emoticonImageUrl"),
            c.strOrNull("${prefix}emoticonThumbnailUrl")).takeUnless { it == EmbeddedEmoticonItem(null, null, null, null, null) }

    /**
     * The mention's emoticon is read with the "mentioned_" prefix and is null when all five of its
     * columns are null. The whole mention becomes null only when all eight fields are null. A
     * message with its own emoticon but no mention therefore gets a null mention and a non-null
     * emoticon.
     */
    fun readMentioned(c: Cursor): EmbeddedMentionedMessage? =
        EmbeddedMentionedMessage(c.strOrNull("mentionedMessageId"), c.strOrNull("mentionedUserId"),
            c.strOrNull("mentionedContent"), c.strOrNull("mentionedTranslationCode"), c.strOrNull("mentionedTranslatedMessage"),
            c.longOrNull("mentionedDeletedAt"), c.longOrNull("mentionedReportedAt"), readEmoticon(c, "mentioned_"))
            .takeUnless { it == EmbeddedMentionedMessage(null, null, null, null, null, null, null, null) }
}
