/*
 * Exercises FanAppDatabase through its DAOs on Robolectric. It covers chat room inserts and
 * partial updates, message paging, partial deleted and hidden updates, and a migration from a
 * hand-written version 12 file to 14. DAO calls run straight inside runBlocking. The migration
 * test seeds rows with plain SQL, relying on column defaults for what it leaves out, then opens
 * the file through getInstance and reads it back through the DAOs.
 */
package com.mimeza.fromm.data.datasource.db

import testsupport.FreshDatabase
import org.junit.Rule
import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.mimeza.fromm.data.datasource.db.entity.common.EmbeddedMentionedMessage
import com.mimeza.fromm.data.datasource.db.entity.fan.FanChatRoomEntity
import com.mimeza.fromm.data.datasource.db.entity.fan.MessageEntity
import com.mimeza.fromm.data.datasource.db.entity.fan.PartialMessageDeleted
import com.mimeza.fromm.data.datasource.db.entity.fan.PartialMessageHidden
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FanAppDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    @get:Rule
    val freshDatabase = FreshDatabase(FanAppDatabase::class.java)

    /**
     * Fixed fields for room-1 messages; empty translation strings and set flags let entity
     * equality compare whole rows.
     */
    private fun message(id: String, createdAt: Long, type: String = "text") = MessageEntity(
        id = id, hostChatRoomId = "room-1", userId = "fan", userType = "fan", createdAt = createdAt, type = type,
        content = "hi $id", thumbnail = null, deletedAt = null, starChatId = null, code = null, runningTime = 0L,
        translationCode = "", translatedMessage = "", hasNick = null, isBestFriend = false, hidden = false,
        supportMessageVersion = 2L, supportMessageVersionWhenSaved = 2L, embeddedMentionedMessage = null,
        embeddedEmoticonItem = null
    )

    @Test
    fun chatRoomsAreInsertedQueriedAndUpdated() = runBlocking {
        val dao = FanAppDatabase.getInstance(context).chatRoomDao()
        // True on an empty table, and false once the room is stored.
        assertTrue(dao.hasMissingLastJoinedAt())
        dao.insertChatRoomEntity(FanChatRoomEntity("room-1", lastJoinedAt = 5L, lastDeletedCheckedAt = 0L))
        // Same id again: the stored row keeps lastJoinedAt 5, as the assertion below shows, so
        // this insert leaves it unchanged.
        dao.insertChatRoomEntity(FanChatRoomEntity("room-1", lastJoinedAt = 99L, lastDeletedCheckedAt = 99L))
        dao.updateLastDeletedCheckedAt("room-1", 8L)
        dao.updateBackgroundImagePath("room-1", "/bg.png")
        // 5 comes from the first insert and 8 from the partial update, with the background path
        // set; other fields keep their defaults.
        assertEquals(listOf(FanChatRoomEntity("room-1", 5L, 8L, backgroundImagePath = "/bg.png")), dao.getChatRoomEntity("room-1"))
        assertFalse(dao.hasMissingLastJoinedAt())
    }

    @Test
    fun messagesAreInsertedPagedAndUpdated() = runBlocking {
        val dao = FanAppDatabase.getInstance(context).messageDao()
        // m2 carries an embedded mention of m1, checked to survive the round trip.
        val reply = message("m2", 200L).copy(embeddedMentionedMessage =
            EmbeddedMentionedMessage("m1", "arti", "hello", null, null, null, null, null))
        dao.insertMessages(listOf(message("m1", 100L), reply, message("m3", 300L, type = "video")))

        // Newest first, limit 2: m3, m2.
        assertEquals(listOf("m3", "m2"), dao.getLatestMessages("room-1", 2).map { it.id })
        // Strictly after 100 with limit 1 yields m2, not m3, so the limit keeps the oldest side.
        assertEquals(reply, dao.getMessagesGreaterThan("room-1", 100L, 1).single())
        // This media query takes no type list; of the three rows only the video m3 comes back.
        assertEquals(listOf("m3"), dao.getMediaMessagesGreaterThanAndEqualTo("room-1", 0L, 10).map { it.id })

        dao.updateMessages(listOf(message("m1", 100L).copy(translationCode = "en", translatedMessage = "hi (en)")))
        // Deleted and hidden are set by partial updates that name only the id and the changed
        // fields.
        dao.updateMessagesDeleted(listOf(PartialMessageDeleted("m3", deleted = true, deletedAt = 400L)))
        dao.hideMessage(PartialMessageHidden("m2", hidden = true))
        // Ascending from 0, so indexes 0, 1 and 2 are m1, m2 and m3.
        val stored = dao.getMessagesGreaterThanAndEqualTo("room-1", 0L, 10)
        assertEquals("hi (en)", stored[0].translatedMessage)
        assertTrue(stored[1].hidden)
        assertEquals(400L, stored[2].deletedAt)
        // The deleted m3 is still the latest message; an unknown room gives null.
        assertEquals("m3", dao.getLatestMessage("room-1")?.id)
        assertNull(dao.getLatestMessage("other"))
    }

    @Test
    fun version12FileMigratesThroughTheDeclaredPathTo14() = runBlocking {
        val file = context.getDatabasePath(FanAppDatabase.DATABASE_NAME).apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `chat_room` (`hostChatRoomId` TEXT NOT NULL, `lastJoinedAt` INTEGER NOT NULL, `lastDeletedCheckedAt` INTEGER NOT NULL, `isTranslationEnabled` INTEGER NOT NULL, `translationLanguageCode` TEXT NOT NULL, `showOnlyMyMention` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`hostChatRoomId`))")
            db.execSQL("CREATE TABLE `message` (`id` TEXT NOT NULL, `hostChatRoomId` TEXT NOT NULL, `userId` TEXT NOT NULL, `userType` TEXT, `createdAt` INTEGER NOT NULL, `type` TEXT, `content` TEXT, `thumbnail` TEXT, `deletedAt` INTEGER, `starChatId` TEXT, `code` TEXT, `runningTime` INTEGER NOT NULL, `translationCode` TEXT NOT NULL, `translatedMessage` TEXT NOT NULL, `hasNick` INTEGER, `isBestFriend` INTEGER, `hidden` INTEGER NOT NULL DEFAULT 0, `mentionedMessageId` TEXT, `mentionedUserId` TEXT, `mentionedContent` TEXT, `mentionedTranslationCode` TEXT, `mentionedTranslatedMessage` TEXT, `mentionedDeletedAt` INTEGER, `mentionedReportedAt` INTEGER, `supportMessageVersion` INTEGER NOT NULL DEFAULT 1, `supportMessageVersionWhenSaved` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `theme` (`id` TEXT NOT NULL, `iconImageFileName` TEXT NOT NULL, `splashImageFileName` TEXT, `titleImageDarkFileName` TEXT, `titleImageLightFileName` TEXT, `iconId` TEXT NOT NULL, `adminName` TEXT NOT NULL DEFAULT '', `profileBackgroundColor` TEXT, `profileTextColor` TEXT, `splashBackgroundColor` TEXT, `recommendGroupOnly` INTEGER NOT NULL, `messageBackgroundColors` TEXT, `messageTextColors` TEXT, `sectionTitleOverseas` TEXT, `groupIds` TEXT NOT NULL, `groupOnly` INTEGER, `bestFriendOnly` INTEGER, `timeText` TEXT, `dividerText` TEXT, `starNickText` TEXT, `dividerBackground` TEXT, `chatRoomBackground` TEXT, `receivedMessageText` TEXT, `receivedMessageBackground` TEXT, `mentionedMessageText` TEXT, `mentionedMessageBackground` TEXT, `mentionMessageMoreText` TEXT, `translateText` TEXT, `translateToolText` TEXT, `artiMentionMessageTitle` TEXT, `artiMentionMessageToMeTitle` TEXT, `nameOverseas` TEXT, `storeUrl` TEXT, `minVersion` TEXT, PRIMARY KEY(`id`))")
            // showOnlyMyMention is left to its column default.
            db.execSQL("INSERT INTO chat_room (hostChatRoomId, lastJoinedAt, lastDeletedCheckedAt, isTranslationEnabled, translationLanguageCode) VALUES (?, ?, ?, ?, ?)",
                arrayOf<Any>("room-1", 50L, 7L, 0, "ko"))
            // groupIds is stored as JSON text holding "g1", and adminName is left to its empty
            // default.
            db.execSQL("INSERT INTO theme (id, iconImageFileName, iconId, recommendGroupOnly, groupIds, translateText) VALUES (?, ?, ?, ?, ?, ?)",
                arrayOf<Any>("t1", "icon.png", "i1", 0, "[\"g1\"]", "dropped"))
            // A user_version of 12 makes Room treat the file as needing migration to 14.
            db.version = 12
        }

        val database = FanAppDatabase.getInstance(context)
        assertEquals(listOf(FanChatRoomEntity("room-1", 50L, 7L)), database.chatRoomDao().getChatRoomEntity("room-1"))
        // The theme row survived: groupIds reads back as a list, and the adminName default as an
        // empty string.
        val theme = database.artiThemeDao().getCurrentTheme("t1")!!
        assertEquals(listOf("g1"), theme.groupIds)
        assertEquals("", theme.adminName)
        // The version 12 file had no emoticon table, so this query shows the migration added one,
        // still empty.
        assertFalse(database.emoticonDao().isEmoticonDownloaded("pack-1"))
        assertEquals(14, database.openHelper.readableDatabase.version)
    }
}
