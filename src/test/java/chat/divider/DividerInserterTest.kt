/*
 * Checks how DividerInserter adds a time marker, a last-read divider and a no-more-messages
 * divider to a chat list given newest first. Each test builds an inserter on a list and calls
 * insertDividers or addNoMoreMessagesDivider on it. It then reads the result back from
 * inserter.messages, so the inserter keeps and changes the list it was given.
 */
package chat.divider

import app.chat.model.ChatMessage3
import app.chat.model.Info
import app.chat.model.Text
import app.chat.model.TimeMarker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.Date

class DividerInserterTest {
    /**
     * Builds a time at noon plus the given minutes on the given day of one fixed month. Seconds
     * and milliseconds are zeroed so that times built here compare exactly and differ by whole
     * minutes.
     */
    private fun noon(day: Int, minute: Int = 0): Date =
        Calendar.getInstance().apply { set(2024, Calendar.MARCH, day, 12, minute, 0); set(Calendar.MILLISECOND, 0) }.time

    /**
     * Only the id, the time and the user type vary; every message is in room "room" with the same
     * body.
     */
    private fun text(id: String, at: Date, userType: Text.UserType = Text.UserType.STAR) =
        Text(id, "room", at, null, null, "hi", false, null, userType, null, null)

    @Test
    fun aDayChangeInsertsATimeMarkerJustBeforeTheOlderMessage() {
        // The list is newest first: day 2, then day 1, so the day changes between the two entries.
        val newer = text("a", noon(2))
        val older = text("b", noon(1))
        val inserter = DividerInserter(listOf(newer, older), "room")

        inserter.insertDividers(lastRead = null)

        val items = inserter.messages
        assertEquals(3, items.size)
        assertEquals(newer, items[0])
        val marker = items[1] as TimeMarker
        // The marker is timed one millisecond before the newer message, so it sorts between the
        // two: a newer message at t gives a marker at t − 1.
        assertEquals(newer.createdAt.time - 1, marker.createdAt.time)
        assertEquals("room", marker.hostChatRoomId)
        assertEquals(older, items[2])
    }

    @Test
    fun theLastReadDividerComesOnlyFromTheTwelfthMessageOn() {
        // Newest first, one minute apart, all on one day.
        val messages: List<ChatMessage3> = (0 until 13).map { text("m$it", noon(5, 30 - it)) }

        val early = DividerInserter(messages, "room")
        // The list holds m0 to m12 at minutes 30 down to 18. m2 is at minute 28 and m1 at minute
        // 29, so this last-read time falls at index 2, too early in the list for a divider.
        early.insertDividers(lastRead = Date(noon(5, 28).time + 30_000)) // between m2 and m1
        assertTrue(early.messages.none { it is Info })

        val late = DividerInserter(messages, "room")
        // m11 is at minute 19 and m10 at minute 20, so the divider goes just before m11. That
        // gives 14 entries: 13 messages plus the divider, and no time marker because all messages
        // share one day.
        val lastRead = Date(noon(5, 19).time + 30_000) // between m11 and m10
        late.insertDividers(lastRead)
        val index = late.messages.indexOfFirst { it is Info }
        val divider = late.messages[index] as Info
        assertEquals(Info.InfoType.LAST_READ, divider.type)
        assertEquals(lastRead, divider.createdAt)
        assertEquals("m11", late.messages[index + 1].messageId)
        assertEquals(14, late.messages.size)
    }

    @Test
    fun noMoreMessagesIsAppendedUnlessOlderLoadingEndsOnTheWelcomeMessage() {
        val only = text("a", noon(3))
        val inserter = DividerInserter(listOf(only), "room")
        // With no more to load and no older loading, the divider is appended at the end with time
        // zero.
        inserter.addNoMoreMessagesDivider(only, hasMore = false, loadingOlder = false)
        val divider = inserter.messages.last() as Info
        assertEquals(Info.InfoType.NO_MORE_MESSAGES, divider.type)
        assertEquals(0L, divider.createdAt.time)

        val welcome = text("w", noon(3), Text.UserType.STAR_WELCOME)
        val withWelcome = DividerInserter(listOf(welcome), "room")
        // Loading older when the oldest message has the STAR_WELCOME user type appends nothing.
        withWelcome.addNoMoreMessagesDivider(welcome, hasMore = false, loadingOlder = true)
        assertEquals(listOf<ChatMessage3>(welcome), withWelcome.messages)

        val more = DividerInserter(listOf(only), "room")
        // When more messages can still be loaded, nothing is appended.
        more.addNoMoreMessagesDivider(only, hasMore = true, loadingOlder = false)
        assertEquals(listOf<ChatMessage3>(only), more.messages)
    }
}
