/*
 * Checks ChatEvent.mergeMessages on Outdated messages dated by day and hour of one month. Lists
 * from the same day are joined with no marker, a day change inserts a TimeMarker, and baseIsOlder
 * decides which list comes first.
 */
package app.friends

import app.chat.model.ChatMessage3
import app.chat.model.Outdated
import app.chat.model.TimeMarker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.Date

class ChatEventMergeTest {
    /**
     * clear() zeroes every field, including seconds and milliseconds, so the dates compare exactly
     * in the local time zone.
     */
    private fun at(day: Int, hour: Int): Date =
        Calendar.getInstance().apply { clear(); set(2024, Calendar.MAY, day, hour, 0) }.time

    private fun msg(id: String, date: Date): ChatMessage3 = Outdated(id, "room", date, null)

    @Test
    fun listsFromOneDayAreJoinedWithoutAMarker() {
        val base = listOf(msg("a", at(1, 9)))
        val new = listOf(msg("b", at(1, 10)))
        val merged = ChatEvent.mergeMessages("room", baseIsOlder = true, baseMessages = base, newMessages = new)
        assertEquals(listOf("a", "b"), merged.map { it.messageId })
    }

    @Test
    fun aNewDayGetsATimeMarkerJustBeforeTheNewerListsOldestMessage() {
        val older = listOf(msg("a", at(1, 9)))
        val newer = listOf(msg("b", at(2, 10)), msg("c", at(2, 11)))
        val merged = ChatEvent.mergeMessages("room", baseIsOlder = true, baseMessages = older, newMessages = newer)
        assertEquals(4, merged.size)
        val marker = merged[1]
        assertTrue(marker is TimeMarker)
        assertEquals("room", marker.hostChatRoomId)
        // The marker sits one millisecond before the newer list's oldest message, so it sorts just
        // ahead of it.
        assertEquals(at(2, 10).time - 1, marker.createdAt.time)
        assertEquals(listOf("a", "b", "c"), merged.filter { it !is TimeMarker }.map { it.messageId })
    }

    @Test
    fun whenTheBaseIsNewerTheNewMessagesGoFirst() {
        val base = listOf(msg("b", at(3, 10)))
        val new = listOf(msg("a", at(1, 9)))
        val merged = ChatEvent.mergeMessages("room", baseIsOlder = false, baseMessages = base, newMessages = new)
        // With baseIsOlder false, the new list is the older one: "a" leads, then the marker for
        // the day change, then "b".
        assertEquals("a", merged.first().messageId)
        assertTrue(merged[1] is TimeMarker)
        assertEquals("b", merged.last().messageId)
    }
}
