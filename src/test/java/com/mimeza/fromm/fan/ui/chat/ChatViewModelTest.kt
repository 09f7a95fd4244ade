package com.mimeza.fromm.fan.ui.chat

import testsupport.BackendTest
import testsupport.idleUntil
import android.app.Application
import android.os.Looper
import backend.BackendServer
import chatmodel.ChatDividerItem
import chatmodel.ChatMessageItem
import chatstate.ChatListState
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.fan.manager.ChatManager
import com.mimeza.fromm.fan.model.ChatMessage.DividerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.text.ResourceText
import com.mimeza.fromm.fan.R
import org.junit.Assert.assertFalse
import kotlinx.coroutines.runBlocking
import org.junit.After
import com.mimeza.fromm.data.repositories.chat.TranslationRepositoryImpl
import com.mimeza.fromm.data.datasource.network.service.TranslateApiService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

/** The older chat's room: ChatViewModel over ChatManager, the real repositories, the local store and the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatViewModelTest : BackendTest("old_chat_test") {
    private val translations = TranslationRepositoryImpl(RetrofitFactory.buildApiService<TranslateApiService>(server.url(), interceptors))
    private val observing = CoroutineScope(Dispatchers.Main)

    @After
    fun stop() {
        observing.cancel()
    }

    private fun at(hour: Int, daysAgo: Int = 1) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo); set(Calendar.HOUR_OF_DAY, hour) }.timeInMillis

    /** A fan signs in and befriends Aria (star [star]; the store outlives a test, so each test has its own room); her room's messages come from the server into the local store. */
    private fun roomOfAria(star: String, vararg posts: Pair<String, Long>) {
        signUpAndIn("old@example.com")
        server.befriend("old@example.com", BackendServer.Friendship(star, "Aria", best = false, since = 0, nick = null))
        posts.forEachIndexed { i, (text, time) -> server.postChatMessage("host-$star", "r-${i + 1}", star, text, time) }
        runBlocking { core.fetchMessages("host-$star", rooms.getChatUser(), null, 50) }
    }

    /** Opens the room as ChatActivity does (its origin job feeds the manager's messages to setupChat) and waits for [done]. */
    private fun open(star: String, manager: ChatManager = ChatManager(rooms, messages, core, translations), viewModel: ChatViewModel = ChatViewModel(manager, rooms), done: (ChatListState) -> Boolean): ChatListState {
        viewModel.setupChatRoom(star) {
            manager.chatMap.combine(manager.chatRoomNoMoreData) { chatMap, noMoreData -> viewModel.setupChat(chatMap, noMoreData) }
                .launchIn(observing)
        }
        idleUntil { done(viewModel.messages.value) }
        return viewModel.messages.value
    }

    @Test
    fun openingARoomShowsItsMessagesOldestFirstUnderTheLoadPreviousDivider() {
        roomOfAria("star-1", "one" to at(10), "two" to at(11))

        val shown = open("star-1") { it.messages.any { m -> m is ChatMessageItem } }.messages

        assertEquals(listOf("one", "two"), shown.filterIsInstance<ChatMessageItem>().map { it.text })
        // Fewer than a page: nothing older remains, so the list opens with the room's load-previous divider.
        assertEquals(DividerType.LOAD_PREVIOUS_MESSAGES, (shown.first() as ChatDividerItem).type)
    }

    @Test
    fun messagesOfTwoDaysHaveADateDividerBetweenThem() {
        roomOfAria("star-2", "before" to at(10, daysAgo = 2), "after" to at(9))

        val shown = open("star-2") { it.messages.any { m -> m is ChatMessageItem } }.messages

        val after = shown.indexOfFirst { (it as? ChatMessageItem)?.text == "after" }
        assertEquals(DividerType.DATE, (shown[after - 1] as ChatDividerItem).type)
        assertEquals("before", (shown[after - 2] as ChatMessageItem).text)
    }

    @Test
    fun aFanWhoLeftTheRoomFindsTheLastReadDividerWhereTheyLeft() {
        roomOfAria("star-3", *Array(12) { "m${it + 1}" to at(it + 1) })
        val manager = ChatManager(rooms, messages, core, translations)
        open("star-3", manager) { it.messages.any { m -> m is ChatMessageItem } }

        // The activity stops half an hour after m1 (its onStop records the time); the room opens again.
        manager.updateLastJoinedAt(observing, "star-3", java.util.Date(at(1) + 30 * 60_000))
        idleUntil { runBlocking { rooms.getLastJoinedAt("host-star-3") } != null }
        val shown = open("star-3") { it.messages.any { m -> m is ChatMessageItem } }.messages

        val divider = shown.indexOfFirst { (it as? ChatDividerItem)?.type == DividerType.LAST_READ }
        assertEquals("m1", (shown[divider - 1] as ChatMessageItem).text)
        assertEquals("m2", (shown[divider + 1] as ChatMessageItem).text)
    }

    @Test
    fun searchingTheRoomShowsTheNewestHitAndTheArrowsStopAtTheEnds() {
        roomOfAria("star-4", "hello aria" to at(10), "other" to at(11), "Hello again" to at(12))
        val manager = ChatManager(rooms, messages, core, translations)
        val viewModel = ChatViewModel(manager, rooms)
        val shown = open("star-4", manager, viewModel) { it.messages.count { m -> m is ChatMessageItem } == 3 }.messages
        val positions = mutableListOf<Int>()
        val noResults = mutableListOf<Int>()
        viewModel.scrollPosition.onEach { positions += it }.launchIn(observing)
        viewModel.noSearchResult.onEach { noResults += (it as ResourceText).id }.launchIn(observing)
        shadowOf(Looper.getMainLooper()).idle()

        // Each a click of its own: the room collects between them.
        listOf({ viewModel.searchMessage(" hello ") }, viewModel::onClickSearchDown, viewModel::onClickSearchUp,
            viewModel::onClickSearchUp, { viewModel.searchMessage("nobody") }).forEach { click ->
            click()
            shadowOf(Looper.getMainLooper()).idle()
        }

        val hits = listOf("hello aria", "Hello again").map { text -> shown.indexOfFirst { (it as? ChatMessageItem)?.text == text } }
        // The newest hit first; down is past the last hit; up goes to the older one, then past the first.
        assertEquals(listOf(hits[1], hits[0]), positions)
        assertEquals(listOf(R.string.search_out, R.string.search_out, R.string.search_no_result), noResults)
        assertFalse(viewModel.searchResultEnabled.value)
    }
}
