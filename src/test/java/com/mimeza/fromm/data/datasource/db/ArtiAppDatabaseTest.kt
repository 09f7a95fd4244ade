/*
 * Exercises ArtiAppDatabase through its DAOs on Robolectric. It covers chat room rows with their
 * insert and update queries, message paging by time bounds, reply and media filters, emoticon pack
 * upserts with recent items, and a migration from a hand-built version 2 file. Each test opens the
 * database through getInstance and works only through its DAOs. The migration test writes the old
 * schema with plain SQLiteDatabase before getInstance, so Room meets a file already at version 2,
 * and the asserts show the old rows kept.
 */
package com.mimeza.fromm.data.datasource.db

import testsupport.FreshDatabase
import org.junit.Rule
import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.mimeza.fromm.data.datasource.db.entity.arti.ArtiChatRoomEntity
import com.mimeza.fromm.data.datasource.db.entity.arti.ArtiMessageEntity
import com.mimeza.fromm.data.datasource.db.entity.common.DownloadedEmoticonPackEntity
import com.mimeza.fromm.data.datasource.db.entity.common.EmbeddedEmoticonItem
import com.mimeza.fromm.data.datasource.db.entity.common.EmoticonItemEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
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
class ArtiAppDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    @get:Rule
    val freshDatabase = FreshDatabase(ArtiAppDatabase::class.java)

    /**
     * Every message lands in room-1, and only type and existReplyAt vary per call; all other
     * fields are fixed, so entity equality compares just what a test set.
     */
    private fun message(id: String, createdAt: Long, type: String = "text", existReplyAt: Long? = null) = ArtiMessageEntity(
        id = id, hostChatRoomId = "room-1", userId = "arti", userType = "arti", createdAt = createdAt, type = type,
        content = "hello $id", thumbnail = null, deletedAt = null, code = null, runningTime = 0L, existReplyAt = existReplyAt,
        hasNick = true, supportMessageVersion = 2L, supportMessageVersionWhenSaved = 2L, embeddedMentionedMessage = null,
        embeddedEmoticonItem = null
    )

    @Test
    fun chatRoomsAreInsertedQueriedAndUpdated() = runBlocking {
        val dao = ArtiAppDatabase.getInstance(context).artiChatRoomDao()
        // On an empty table this already reports true; it reads false by the end, after the room
        // row is written.
        assertTrue(dao.hasMissingLastJoinedAt())
        // The chat room DAO calls here run on Dispatchers.IO instead of the test thread, as does
        // the room read in the migration test.
        withContext(Dispatchers.IO) {
            dao.insertChatRoomEntity(ArtiChatRoomEntity("room-1", lastJoinedAt = 10L, lastDeletedCheckedAt = 0L))
            // IGNORE: a second insert leaves the stored row as it is.
            dao.insertChatRoomEntity(ArtiChatRoomEntity("room-1", lastJoinedAt = 99L, lastDeletedCheckedAt = 99L))
            dao.updateLastJoinedAt("room-1", 20L)
            dao.updateTranslationSettings("room-1", "en", true)
            // Expected row: lastJoinedAt 20 from the update, lastDeletedCheckedAt 0 from the first
            // insert (the 99s were ignored), and translation on with "en". The lookup returns a
            // list, which is empty for an unknown id.
            assertEquals(listOf(ArtiChatRoomEntity("room-1", 20L, 0L, true, "en")), dao.getChatRoomEntity("room-1"))
            assertTrue(dao.getChatRoomEntity("other").isEmpty())
        }
        assertFalse(dao.hasMissingLastJoinedAt())
    }

    @Test
    fun messagesAreInsertedPagedAndUpdated() = runBlocking {
        val dao = ArtiAppDatabase.getInstance(context).artiMessageDao()
        val withEmoticon = message("m2", 200L, type = "emoticon", existReplyAt = 5L)
            .copy(embeddedEmoticonItem = EmbeddedEmoticonItem("e1", "p1", true, "img", null))
        // Three rows at 100, 200 and 300; only m2 has existReplyAt set and only m3 is an image.
        dao.insertMessages(listOf(message("m1", 100L), withEmoticon, message("m3", 300L, type = "image")))

        // Newest first, cut to 2: m3 then m2.
        assertEquals(listOf("m3", "m2"), dao.getLimitedMessagesDesc("room-1", 2).map { it.id })
        // The lower bound is exclusive, so m1 at 100 drops out; m2 comes back equal, including its
        // embedded emoticon.
        assertEquals(withEmoticon, dao.getMessagesGreaterThan("room-1", 100L, 10, filterReply = false).first())
        // With filterReply on only m2 remains, the one row whose existReplyAt is set.
        assertEquals(listOf("m2"), dao.getMessagesGreaterThan("room-1", 0L, 10, filterReply = true).map { it.id })
        // Both bounds are exclusive: of 100, 200 and 300, only 200 lies between.
        assertEquals(listOf("m2"), dao.getMessagesBetween("room-1", before = 300L, after = 100L).map { it.id })
        // Only m3's type is in the list; m2's emoticon type is not.
        assertEquals(listOf("m3"), dao.getMediaMessagesGreaterThan("room-1", 0L, 10, listOf("image", "video")).map { it.id })

        // A full-row update by id: m1 gets new content while its emoticon column stays null.
        dao.updateMessages(listOf(message("m1", 100L).copy(content = "edited")))
        dao.updateDeletedMessage(400L, "room-1", "m3")
        // Ascending, so index 0 is m1 and index 2 is m3.
        val stored = dao.getLimitedMessagesAsc("room-1", 10)
        assertEquals("edited", stored[0].content)
        assertNull(stored[0].embeddedEmoticonItem)
        assertEquals(400L, stored[2].deletedAt)
        // m3, the only image, is now deleted, so the media query returns nothing even though 300
        // is below 1000.
        assertTrue(dao.getMediaMessagesLessThan("room-1", 1000L, 10, listOf("image")).isEmpty())
    }

    @Test
    fun emoticonPackUpsertFeedsTheRecentItems() = runBlocking {
        val dao = ArtiAppDatabase.getInstance(context).emoticonDao()
        val items = listOf(EmoticonItemEntity("e1", "p1", false, 1, "e1.png", null, null),
            EmoticonItemEntity("e2", "p1", true, 2, "e2.webp", "e2.png", null))
        // Writes the pack row and its items together.
        dao.upsertEmoticon(DownloadedEmoticonPackEntity("p1"), items)
        // A second upsert updates the stored rows instead of failing on their keys.
        dao.upsertEmoticon(DownloadedEmoticonPackEntity("p1"), items.map { it.copy(imageFileName = "new-" + it.imageFileName) })
        assertTrue(dao.isEmoticonDownloaded("p1"))
        // e2 comes before e1, the reverse of insertion order.
        assertEquals(listOf("e2", "e1"), dao.getEmoticonItems("p1").map { it.id })
        assertEquals("new-e1.png", dao.getEmoticonItems("p1").last().imageFileName)

        // No item has been used yet, so the recent list is empty. After e1 gets a last-used time
        // it alone appears, and p2, which was never stored, adds nothing.
        assertTrue(dao.getRecentEmoticonItems(listOf("p1"), 5).first().isEmpty())
        dao.updateEmoticonItemLastUsedAt("e1", 1_000L)
        assertEquals(listOf("e1"), dao.getRecentEmoticonItems(listOf("p1", "p2"), 5).first().map { it.id })
    }

    @Test
    fun version2FileMigratesThroughTheDeclaredPathTo7() = runBlocking {
        // Resolves the path Room will open and creates its folder, which may not exist yet.
        val file = context.getDatabasePath(ArtiAppDatabase.DATABASE_NAME).apply { parentFile?.mkdirs() }
        // The version 2 tables use the old names and columns, such as chat_room keyed by starId.
        // One room, one message and one translation are seeded.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE star_chat_sync (id TEXT NOT NULL PRIMARY KEY)")
            db.execSQL("CREATE TABLE star_chat_translation (id TEXT NOT NULL, translationCode TEXT NOT NULL, translatedMessage TEXT NOT NULL, PRIMARY KEY(id))")
            db.execSQL("CREATE TABLE chat_room (starId TEXT NOT NULL, lastReadMessageCreatedAt INTEGER NOT NULL, lastCheckDeletedMessage INTEGER NOT NULL, isTranslationEnabled INTEGER NOT NULL, translationLanguageCode TEXT NOT NULL, PRIMARY KEY(starId))")
            db.execSQL("CREATE TABLE star_chat (id TEXT NOT NULL, starId TEXT NOT NULL, userId TEXT NOT NULL, userType TEXT, createdAt INTEGER NOT NULL, type TEXT, content TEXT, thumbnail TEXT, deletedAt INTEGER, code TEXT, runningTime INTEGER NOT NULL, existReplyAt INTEGER, hasNick INTEGER, PRIMARY KEY(id))")
            db.execSQL("INSERT INTO chat_room VALUES (?, ?, ?, ?, ?)", arrayOf<Any>("room-1", 50L, 7L, 1, "ja"))
            db.execSQL("INSERT INTO star_chat (id, starId, userId, createdAt, content, runningTime) VALUES (?, ?, ?, ?, ?, ?)",
                arrayOf<Any>("old-1", "room-1", "arti", 42L, "kept", 0L))
            db.execSQL("INSERT INTO star_chat_translation VALUES (?, ?, ?)", arrayOf<Any>("old-1", "en", "kept-en"))
            // Sets the SQLite user_version, which Room reads as the file's current schema version.
            db.version = 2
        }

        val database = ArtiAppDatabase.getInstance(context)
        val rooms = withContext(Dispatchers.IO) { database.artiChatRoomDao().getChatRoomEntity("room-1") }
        // The old chat_room row carries over: 50 and 7 are kept, the integer 1 reads as true, and
        // "ja" is kept.
        assertEquals(listOf(ArtiChatRoomEntity("room-1", 50L, 7L, true, "ja")), rooms)
        val migrated = database.artiMessageDao().getLimitedMessagesDesc("room-1", 10).single()
        assertEquals("kept", migrated.content)
        // The migrated row reports supportMessageVersion 1, not the 2 that new rows in this file
        // use.
        assertEquals(1L, migrated.supportMessageVersion)
        assertEquals("kept-en", database.translateDao().getTranslation("old-1")?.translatedMessage)
        // The theme table exists after migration but holds no rows.
        assertTrue(database.themeDao().getAllThemeIds().isEmpty())
        assertEquals(7, database.openHelper.readableDatabase.version)
    }
}
