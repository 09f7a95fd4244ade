/*
 * Drives ChatActivity under Robolectric against the test's BackendServer and reads the room off
 * its RecyclerView. openRoom seeds the server first: a new fan, a friendship with the star, and
 * `count` messages posted a minute apart. It then fetches the newest `stored` of them through the
 * repositories before the activity exists, so the room opens with a device copy that is smaller
 * than the server's history. The tests then wait with idleUntil on the adapter's list: paging
 * through the divider and then by scrolling, resending a refused text, and showing a translation.
 * Every controller built is kept in screens for the @After close.
 */
package com.mimeza.fromm.fan.ui.chat.room

import testsupport.AppTest
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import chatmodel.ChatDividerItem
import chatmodel.ChatMessageItem
import chatmodel.ChatSendTextItem
import com.mimeza.fromm.fan.model.ChatMessage.SendTextState
import android.view.View
import android.widget.EditText
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.model.ChatMessage.DividerType
import com.mimeza.fromm.fan.ui.chat.ChatActivity
import kotlinx.coroutines.runBlocking
import listadapter.ChatAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import testsupport.closeScreens
import testsupport.idleUntil
import testsupport.texts
import java.util.Date
import java.util.UUID

/**
 * The older chat room (ChatActivity and its ChatRoomFragment, as ChatRoomFragmentTest opens it)
 * beyond what the device holds: previous messages from the backend replacement and paging.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRoomPagingTest : AppTest() {
    /**
     * Each ActivityController that openRoom builds is added here; close() hands the whole list to
     * closeScreens after every test.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    /** A fan with Aria ([star]) as a friend whose room has [count] messages on the server, of which the newest [stored] are on the device. */
    private fun openRoom(star: String, count: Int, stored: Int, before: () -> Unit = {}): ChatActivity {
        // A random UUID in the address gives each call its own fan account on the server the tests
        // share.
        val email = "paging-${UUID.randomUUID()}@example.com"
        signUpFan(email)
        server.befriend(email, BackendServer.Friendship(star, "Aria", best = false, since = 0, nick = null))
        // Message `it` is stamped at start + it minutes, so m0 is the oldest and m(count-1) the
        // newest; with count 250, m0 is 250 minutes back and m249 is one minute back.
        val start = System.currentTimeMillis() - count * 60_000L
        // The message ids follow m-<star>-<index> and the contents follow m<index>, all in room
        // host-<star>; the translation test keys its translation on m-star-22-0.
        repeat(count) { server.postChatMessage("host-$star", "m-$star-$it", star, "m$it", start + it * 60_000L) }
        // Blocking, so the device copy exists before the activity starts; the fetch is passed
        // `stored`, the host room id and the current date.
        runBlocking {
            (component.chatRoomRepositoryImplProvider.get() as ChatRoomRepository).getChatUser()
            (component.chatMessageRepositoryImplProvider.get() as ChatMessageRepository)
                .fetchMessagesWithMetadata(stored, "host-$star", null, Date())
        }
        // The hook runs after the device copy is made but before ChatActivity is built, so
        // whatever it sets is in place when the room first loads.
        before()
        val intent = Intent(app, ChatActivity::class.java).putExtra("star_id", star)
        // Robolectric's setup() takes the activity through create, start and resume, so the room
        // is live when this returns.
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup().also { screens += it }.get()
    }

    /**
     * The adapter's committed list, including dividers and sent-text rows, not only the rows that
     * are laid out.
     */
    private val RecyclerView.items get() = (adapter as ChatAdapter).differ.currentList
    /**
     * Keeps only ChatMessageItem rows, in list order, so the assertions compare message contents
     * without dividers or the fan's own texts.
     */
    private val RecyclerView.texts get() = items.filterIsInstance<ChatMessageItem>().map { it.text }

    @Test
    fun theLoadPreviousDividerBringsTheServersOlderMessagesAndScrollingToTheTopPagesThemIn() {
        // 250 messages on the server, 20 on the device; the pages asserted below are 100 (m150 to
        // m249), then 200, then all 250.
        val activity = openRoom("star-20", 250, 20)
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.texts.isNotEmpty() }
        // The room opens with the server's newest page; scrolled to the top, the device holds no older
        // ones: the divider over them loads the rest.
        assertEquals((150 until 250).map { "m$it" }, list.texts)
        // Reaching the top with no older messages on the device makes a LOAD_PREVIOUS_MESSAGES
        // divider appear as the list's first item.
        list.scrollToPosition(0)
        idleUntil { (list.items.first() as? ChatDividerItem)?.type == DividerType.LOAD_PREVIOUS_MESSAGES }

        // Scrolled again so the divider row is laid out; the view holder at position 0 only exists
        // after the posted layout runs, hence the wait on the next line.
        list.scrollToPosition(0)
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // More than 100 texts means the page in front of the first 100 has arrived.
        idleUntil { list.texts.size > 100 }
        // The server's whole history is on the device; the page before the kept ones comes in.
        assertEquals((50 until 250).map { "m$it" }, list.texts)
        // The LoadingPreviousMessages fragment goes away when the load ends; checking the divider
        // before then could still see it.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("LoadingPreviousMessages") == null }
        assertTrue(list.items.none { it is ChatDividerItem && it.type == DividerType.LOAD_PREVIOUS_MESSAGES })

        // Scrolled to the top, the last older page comes in front.
        list.scrollToPosition(0)
        // This last scroll brings in the remaining 50, m0 to m49, for 250 in all.
        idleUntil { list.texts.size == 250 }
        assertEquals((0 until 250).map { "m$it" }, list.texts)
    }

    @Test
    fun aTextTheServerRefusesStaysMarkedAndAResendSendsIt() {
        // A single message, so the room has a row to wait on before sending.
        val activity = openRoom("star-21", 1, 1)
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.texts.isNotEmpty() }
        // Added only after the room has loaded, so only the new text is refused.
        server.forbiddenWords += "darn"
        activity.requireViewById<EditText>(R.id.edit_chat).setText("oh darn")
        activity.requireViewById<View>(R.id.send_button).performClick()
        // The pending row is the ChatSendTextItem; its ERROR state is what the refusal produces.
        idleUntil { list.items.any { it is ChatSendTextItem && it.sendState == SendTextState.ERROR } }
        // Taken out again before the resend, so the second attempt passes.
        server.forbiddenWords -= "darn"
        val position = list.items.indexOfFirst { it is ChatSendTextItem }
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // The failed row shows btn_ok, which is the resend control tapped below.
        assertEquals(View.VISIBLE, row.requireViewById<View>(R.id.btn_ok).visibility)

        row.requireViewById<View>(R.id.btn_ok).performClick()
        // Sent: the room's stored copy (with its date) takes the pending one's place.
        idleUntil { list.items.any { it is ChatSendTextItem && it.date != null } }
        // Exactly one ChatSendTextItem: the stored copy replaced the pending one and did not add a
        // second row.
        assertEquals(listOf("oh darn"), list.items.filterIsInstance<ChatSendTextItem>().map { it.text })
        // Exactly one fan message with this content reached the room on the server, so the refused
        // attempt was not stored.
        assertEquals(listOf("oh darn"), server.chatMessages("host-star-21").filter { it["userType"] == "fan" }.map { it["content"] })
    }

    @Test
    fun withTheRoomsTranslationOnATapOnAStarsTextShowsItsTranslation() {
        // Keyed on message m-star-22-0, which is the only message openRoom posts for this room.
        server.putTranslation("m-star-22-0", "en", "m0 in English")
        // Translation is switched on to en through the hook, before the activity exists, so the
        // room opens with it already on.
        val activity = openRoom("star-22", 1, 1) {
            runBlocking { (component.chatRoomRepositoryImplProvider.get() as ChatRoomRepository).setChatRoomTranslationSettings("host-star-22", true, "en") }
        }
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.texts.isNotEmpty() }
        val position = list.items.indexOfFirst { it is ChatMessageItem }

        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idleUntil { list.items.any { it is ChatMessageItem && it.translation != null } }
        // The message view shows the original text, a blank line, and then the translation.
        assertEquals(listOf("m0\n\nm0 in English"), activity.window.decorView.texts(R.id.message_text))
    }
}
