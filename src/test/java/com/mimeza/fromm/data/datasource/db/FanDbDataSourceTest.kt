/*
 * Drives FanDbDataSource over a real FanAppDatabase. It covers the time-interval, limit and media
 * queries with their bounds and order, deleted and translated updates, how a re-save treats local
 * translations, content matching, and chat room rows created on first write. Each test makes a
 * fresh source through source(), seeds messages with message(), then reads back through the
 * source.
 */
package com.mimeza.fromm.data.datasource.db

import testsupport.FreshDatabase
import org.junit.Rule
import android.app.Application
import com.mimeza.fromm.data.datasource.db.entity.common.EmbeddedMentionedMessage
import com.mimeza.fromm.data.datasource.db.entity.fan.MessageEntity
import com.mimeza.fromm.data.datasource.db.source.FanDbDataSource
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
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FanDbDataSourceTest {
    private val context = RuntimeEnvironment.getApplication()

    @get:Rule
    val freshDatabase = FreshDatabase(FanAppDatabase::class.java)

    /**
     * Wires the data source with the database and each DAO it takes, all from the one getInstance.
     */
    private fun source() = FanAppDatabase.getInstance(context).let {
        FanDbDataSource(it, it.artiThemeDao(), it.messageDao(), it.chatRoomDao(), it.emoticonDao())
    }

    /**
     * When given, mentioned embeds a mention of that message id.
     */
    private fun message(id: String, createdAt: Long, type: String = "text", userId: String = "fan", mentioned: String? = null) =
        MessageEntity(
            id = id, hostChatRoomId = "room-1", userId = userId, userType = "fan", createdAt = createdAt, type = type,
            content = "hi $id", thumbnail = null, deletedAt = null, starChatId = null, code = null, runningTime = 0L,
            translationCode = "", translatedMessage = "", hasNick = null, isBestFriend = false, hidden = false,
            supportMessageVersion = 2L, supportMessageVersionWhenSaved = 2L,
            embeddedMentionedMessage = mentioned?.let { EmbeddedMentionedMessage(it, "fan", "hello", null, null, null, null, null) },
            embeddedEmoticonItem = null
        )

    @Test
    fun intervalAndLimitQueriesKeepTheirBoundsAndOrder() = runBlocking {
        val source = source()
        // Seed: m1 at 100 and m2 at 200 are text, with m2 mentioning m1; m3 at 300 is an image and
        // m4 at 400 a video.
        source.saveMessages(listOf(message("m1", 100L), message("m2", 200L, mentioned = "m1"),
            message("m3", 300L, type = "image"), message("m4", 400L, type = "video")))

        // Closed interval: both ends exclusive; the limit takes the side the order starts from.
        assertEquals(listOf("m2", "m3"), source.getMessagesByClosedInterval("room-1", 400L, 100L, null, true).map { it.id })
        // With limit 1, true keeps the newest row, m3, and false the oldest, m2; without a limit
        // the rows still come oldest first.
        assertEquals(listOf("m3"), source.getMessagesByClosedInterval("room-1", 400L, 100L, 1, true).map { it.id })
        assertEquals(listOf("m2"), source.getMessagesByClosedInterval("room-1", 400L, 100L, 1, false).map { it.id })

        // true gives newest first (m4, m3), and false oldest first (m1, m2).
        assertEquals(listOf("m4", "m3"), source.getMessagesByLimit("room-1", true, 2).map { it.id })
        assertEquals(listOf("m1", "m2"), source.getMessagesByLimit("room-1", false, 2).map { it.id })

        // Open interval: contain makes the anchor inclusive; the fan option keeps mentioning messages only.
        assertEquals(listOf("m3", "m2"), source.getMessagesByOpenInterval("room-1", true, 300L, null, 2, false).map { it.id })
        // contain false leaves out 300, so m2 and m1 come back.
        assertEquals(listOf("m2", "m1"), source.getMessagesByOpenInterval("room-1", false, 300L, null, 5, false).map { it.id })
        // Only after 100: m3 and m4 also qualify by time, but only m2 carries a mention.
        assertEquals(listOf("m2"), source.getMessagesByOpenInterval("room-1", false, null, 100L, 5, true).map { it.id })
        // With both anchors set the result is m2 and m3, the same rows as the closed interval,
        // though the limit is 1 and the mention option is on.
        assertEquals(listOf("m2", "m3"), source.getMessagesByOpenInterval("room-1", false, 400L, 100L, 1, true).map { it.id })

        // Media: the given types only, less deleted rows.
        assertEquals(listOf("m4", "m3"), source.getMediaMessagesBefore("room-1", Date(400L), true, 10, listOf("image", "video")).map { it.id })
        assertEquals(listOf("m3"), source.getMediaMessagesBefore("room-1", Date(400L), true, 10, listOf("image")).map { it.id })
        // Marks m3 deleted; with contain true, 300 would count, yet only m4 comes back.
        source.updateDeletedMessage(500L, "room-1", "m3")
        assertEquals(listOf("m4"), source.getMediaMessagesAfter("room-1", Date(300L), true, 10, listOf("image", "video")).map { it.id })
    }

    @Test
    fun deletedAndTranslatedUpdatesReachTheStoredRows() = runBlocking {
        val source = source()
        // Both rows are from arti; m2 mentions m0, which is never stored.
        source.saveMessages(listOf(message("m1", 100L, userId = "arti"), message("m2", 200L, userId = "arti", mentioned = "m0")))
        source.updateLastJoinedAt("room-1", 50L)

        // Only the row of that room is marked deleted.
        source.updateDeletedMessage(150L, "other-room", "m1")
        // getDeletedMessage also returns rows that are not deleted, here with deletedAt still
        // null.
        assertNull(source.getDeletedMessage("room-1", "m1")!!.deletedAt)
        source.updateDeletedMessage(150L, "room-1", "m1")
        assertEquals(150L, source.getDeletedMessage("room-1", "m1")!!.deletedAt)
        // m1 is now deleted, so only m2 is offered for translation.
        assertEquals(listOf("m2"), source.getTranslatableArtiMessages("room-1", "arti", 0L, 10).map { it.id })

        // Translations take the room's language ("ko" by default).
        source.updateTranslatedChatMessage("room-1", "m2", "translated")
        // m9 doesn't match m2's mention, m0, so this call changes nothing; the next one does.
        source.updateTranslatedMentionMessage("room-1", "m2", "m9", "ignored")
        source.updateTranslatedMentionMessage("room-1", "m2", "m0", "mention translated")
        val m2 = source.getDeletedMessage("room-1", "m2")!!
        assertEquals("ko" to "translated", m2.translationCode to m2.translatedMessage)
        assertEquals("ko", m2.embeddedMentionedMessage!!.mentionedTranslationCode)
        assertEquals("mention translated", m2.embeddedMentionedMessage!!.mentionedTranslatedMessage)

        // The server's copy keeps local translations only when asked to.
        source.saveMessages(listOf(message("m2", 200L, userId = "arti", mentioned = "m0")), true)
        assertEquals("translated", source.getDeletedMessage("room-1", "m2")!!.translatedMessage)
        source.saveMessages(listOf(message("m2", 200L, userId = "arti", mentioned = "m0")))
        assertEquals("", source.getDeletedMessage("room-1", "m2")!!.translatedMessage)

        // true behaves as a whole-content match: "hi m2" between 100 and 300 finds m2.
        assertEquals("m2", source.getMatchedMessage("room-1", "arti", "hi m2", true, 300L, 100L)?.id)
        // false accepts part of the content: "m" before 150 finds m1, even though m1 is marked
        // deleted.
        assertEquals("m1", source.getMatchedMessage("room-1", "arti", "m", false, 150L, null)?.id)
        // No row's content is exactly "hi m", so nothing matches even without bounds.
        assertNull(source.getMatchedMessage("room-1", "arti", "hi m", true, null, null))
    }

    @Test
    fun chatRoomRowsAreCreatedOnFirstWrite() = runBlocking {
        val source = source()
        // The database is empty, so this is true.
        assertTrue(source.hasMissingLastJoinedAt())
        // No row exists yet: this first write creates it, and the next two update the same row.
        source.updateChatRoomBackgroundImage("room-1", "content://bg")
        source.updateLastJoinedAt("room-1", 10L)
        source.updateLastDeletedCheckedAt("room-1", 20L)
        val room = source.getChatRoomEntity("room-1")!!
        assertEquals(Triple(10L, 20L, "content://bg"), Triple(room.lastJoinedAt, room.lastDeletedCheckedAt, room.backgroundImagePath))
        assertFalse(source.hasMissingLastJoinedAt())
        // null clears the stored path.
        source.updateChatRoomBackgroundImage("room-1", null)
        assertNull(source.getChatRoomEntity("room-1")!!.backgroundImagePath)
    }
}
