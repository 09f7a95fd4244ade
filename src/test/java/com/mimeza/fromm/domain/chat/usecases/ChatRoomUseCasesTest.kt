/*
 * Seeds the fan store with star messages at fixed local times, then checks three use cases.
 * GetMessagesUseCase pages the store newest first with day markers and an end marker.
 * RestoreEntireMessagesUseCase fills a room from the server and marks its whole history saved.
 * TranslateMessageUseCase writes translations back onto stored messages. All tests share the base
 * class's fanDb, rooms, messages and server.
 */
package com.mimeza.fromm.domain.chat.usecases

import testsupport.BackendTest
import android.app.Application
import app.chat.message.ChatMessage
import app.chat.model.Info
import app.chat.model.Text
import app.chat.model.TimeMarker
import com.mimeza.fromm.data.datasource.network.cache.UserLevel
import com.mimeza.fromm.data.datasource.network.service.TranslateApiService
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.repositories.chat.TranslationRepositoryImpl
import converter.toMessageEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date

/** The chat room's message use cases over the real repositories, the fan store and the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRoomUseCasesTest : BackendTest("chat_room_test") {
    /**
     * Zeroes minutes, seconds and milliseconds, so exact-millisecond checks hold, such as the
     * marker at day(2, 12).time - 1.
     */
    private fun day(day: Int, hour: Int): Date =
        Calendar.getInstance().apply { set(2024, Calendar.MARCH, day, hour, 0, 0); set(Calendar.MILLISECOND, 0) }.time

    /**
     * A star's text message in host-star-1 with the text "text $id" and an optional translation
     * code. The !! fails the test if the conversion yields null.
     */
    private fun message(id: String, at: Date, translatedCode: String? = null) = ChatMessage(id, "host-star-1", at, null,
        "star", "star-1", "text $id", null, null, translatedCode, null, null, false, null, null, null,
        null, null, null, null, null, null, null, null).toMessageEntity()!!

    @Test
    fun theFirstPageComesNewestFirstWithDividersAndTheNextPageHoldsTheOlderMessages() = runBlocking {
        // This test never signs in. The level is set in cache directly, and the room is marked as
        // fully saved so that paging stays in the store.
        cache.userLevel = UserLevel.FAN
        fanDb.saveMessages(listOf(message("m-1", day(1, 12)), message("m-2", day(2, 12)), message("m-3", day(2, 13))))
        rooms.setIsAllMessagesSaved("host-star-1", true)
        val getMessages = GetMessagesUseCase(messages, rooms)

        // The first page holds five items: m-3, m-2, a time marker, m-1, then an Info item.
        val first = getMessages(GetMessagesByTimeRequest("host-star-1", "host-star-1", false, null)).messages
        // The room's oldest message is on the page and the store holds them all: nothing more to load.
        assertEquals(Info.InfoType.NO_MORE_MESSAGES, (first[4] as Info).type)
        assertEquals(listOf("m-3", "m-2"), first.subList(0, 2).map { (it as Text).messageId })
        // A day change puts a time marker between the two days.
        assertEquals(day(2, 12).time - 1, (first[2] as TimeMarker).createdAt.time)
        assertEquals("m-1", (first[3] as Text).messageId)
        assertEquals(5, first.size)

        // Only m-1 is older than day 2's noon. Every item is cast to Text, so this page may hold
        // no marker or Info item.
        val next = getMessages(GetMessagesByTimeRequest("host-star-1", "host-star-1", true, day(2, 12))).messages
        assertEquals(listOf("m-1"), next.map { (it as Text).messageId })
        // Bounded by day(2, 13) and day(1, 12), only m-2 lies strictly between, so both bounds are
        // left out.
        val between = getMessages(GetMessagesByIdRequest("host-star-1", "host-star-1", true, null, day(2, 13), day(1, 12))).messages
        assertEquals(listOf("m-2"), between.map { (it as Text).messageId })
    }

    private fun signedInFan() = signUpAndIn("chatroom@example.com")

    @Test
    fun aPageTheStoreLacksComesFromTheServerAndARestoreMarksTheWholeHistorySaved() = runBlocking {
        signedInFan()
        server.postChatMessage("host-star-7", "r-1", "star-7", "one", day(1, 12).time)
        server.postChatMessage("host-star-7", "r-2", "star-7", "two", day(2, 12).time)
        val older = GetMessagesUseCase(messages, rooms)(GetMessagesByTimeRequest("host-star-7", "host-star-7", true, null)).messages
        assertEquals(listOf("r-2", "r-1"), older.filterIsInstance<Text>().map { it.messageId })

        server.postChatMessage("host-star-8", "s-1", "star-8", "one", day(1, 12).time)
        server.postChatMessage("host-star-8", "s-2", "star-8", "two", day(1, 13).time)
        // Before the restore, the room is not marked as fully saved.
        assertEquals(false, rooms.getIsAllMessagesSaved("host-star-8"))
        assertEquals(ChatRoomEffect.Successful, RestoreEntireMessagesUseCase(messages, rooms)(RestoreEntireMessagesParam("host-star-8")))
        // After the restore, both server messages are in the store, newest first.
        assertEquals(listOf("s-2", "s-1"), messages.getMessagesByLimit("host-star-8", true, 10).map { it.messageId })
        assertEquals(true, rooms.getIsAllMessagesSaved("host-star-8"))
    }

    @Test
    fun aTranslationIsStoredWithTheMessageAndAFailedOneStoresTheOriginalText() = runBlocking {
        signedInFan()
        // Both messages are stored with "en" as their translation code; only m-1 has a translation
        // on the server.
        fanDb.saveMessages(listOf(message("m-1", day(1, 12), "en"), message("m-2", day(1, 13), "en")))
        server.putTranslation("m-1", "en", "Hello")
        val translate = TranslateMessageUseCase(
            TranslationRepositoryImpl(RetrofitFactory.buildApiService<TranslateApiService>(server.url(), interceptors)), messages)

        assertEquals("Hello", translate(TranslateMessageParam("m-1", "text m-1", "en", "host-star-1")).translated.translatedText)
        // The service has no translation of m-2: the original text stands in for it.
        assertEquals("text m-2", translate(TranslateMessageParam("m-2", "text m-2", "en", "host-star-1")).translated.translatedText)

        // Each stored message's translated map, keyed by message id. The cast fails the test if a
        // stored message is not text.
        val stored = messages.getMessagesByLimit("host-star-1", true, 10).associate { it.messageId to (it as Text).translated }
        assertEquals(mapOf("en" to "Hello"), stored["m-1"])
        assertEquals(mapOf("en" to "text m-2"), stored["m-2"])
    }
}
