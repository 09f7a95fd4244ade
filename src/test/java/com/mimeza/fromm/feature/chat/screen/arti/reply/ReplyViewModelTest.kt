/*
 * Drives ReplyViewModel through its actions with each use case built over the rooms, messages and
 * emoticon repositories shared from BackendTest, so every state change comes from real repository
 * work and server round trips. Setup signs an artist up and in, keeps the id makeArtist returns,
 * and then builds the view model. A test seeds the server, fetches the room's messages into the
 * local store, and only then dispatches Initialize, since the thread opens on a message that must
 * already be stored. It then waits on uiState with predicates rather than fixed delays.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import testsupport.BackendTest
import testsupport.awaitValue
import android.app.Application
import app.chat.model.Text2
import app.mixpanel.messages.AnalyticsLogger
import com.mimeza.fromm.data.datasource.network.service.TranslateApiService
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.repositories.chat.EmoticonRepositoryImpl
import com.mimeza.fromm.data.repositories.chat.TranslationRepositoryImpl
import com.mimeza.fromm.domain.chat.usecases.CancelDownloadEmoticonUseCase
import com.mimeza.fromm.domain.chat.usecases.ChatMediaUseCase
import com.mimeza.fromm.domain.chat.usecases.ChatMessageReadUseCase
import com.mimeza.fromm.domain.chat.usecases.ChatParticipantUseCase
import com.mimeza.fromm.domain.chat.usecases.ChatRoomLoadMessages
import com.mimeza.fromm.domain.chat.usecases.ChatRoomSettingsUseCase
import com.mimeza.fromm.domain.chat.usecases.ChatRoomUseCase
import com.mimeza.fromm.domain.chat.usecases.ChatUserLevelUseCase
import com.mimeza.fromm.domain.chat.usecases.GetChatMessagesUseCase
import com.mimeza.fromm.domain.chat.usecases.GetChatThemeUseCase
import com.mimeza.fromm.domain.chat.usecases.GetEmoticonItemsUseCase
import com.mimeza.fromm.domain.chat.usecases.GetLiveChatInfoUseCase
import com.mimeza.fromm.domain.chat.usecases.OnboardingUseCase
import com.mimeza.fromm.domain.chat.usecases.TranslateMessageUseCase
import com.mimeza.fromm.feature.chat.handler.DownloadEmoticonHandlerImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/** The artist's reply thread over the real use cases and repositories, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReplyViewModelTest : BackendTest("reply_test") {
    /**
     * One repository instance feeds ChatParticipantUseCase, GetEmoticonItemsUseCase and
     * ChatMediaUseCase, so all three read and write the same emoticon data.
     */
    private val emoticons = EmoticonRepositoryImpl(cache, fanDb, artiDb, appApi)
    /**
     * The same handler backs ChatMediaUseCase and CancelDownloadEmoticonUseCase, so a cancel acts
     * on downloads the media use case started.
     */
    private val downloads = DownloadEmoticonHandlerImpl(context)

    private lateinit var vm: ReplyViewModel
    private lateinit var artistId: String

    @Before
    fun signInAsArtist() {
        // artistId is assigned inside the callback given to signUpAndIn, so it is set before the
        // view model is built and before any test derives room ids from it.
        signUpAndIn("artist@example.com") { artistId = server.makeArtist("artist@example.com") }
        // Translation uses a Retrofit service aimed at server.url() with the test's interceptors,
        // so translate calls also reach the backend replacement.
        vm = ReplyViewModel(
            ChatRoomUseCase(rooms), GetChatThemeUseCase(rooms), GetLiveChatInfoUseCase(rooms), OnboardingUseCase(rooms),
            GetChatMessagesUseCase(messages), ChatRoomLoadMessages(messages),
            TranslateMessageUseCase(TranslationRepositoryImpl(RetrofitFactory.buildApiService<TranslateApiService>(server.url(), interceptors)), messages),
            ChatRoomSettingsUseCase(messages), ChatUserLevelUseCase(messages), ChatMessageReadUseCase(messages),
            ChatParticipantUseCase(rooms, emoticons), GetEmoticonItemsUseCase(emoticons), ChatMediaUseCase(downloads, emoticons),
            CancelDownloadEmoticonUseCase(downloads), AnalyticsLogger(AnalyticsLogger.Mixpanel()), rooms,
        )
    }

    /**
     * The artist wrote in their room and a fan replied: the server holds both, and the room's own
     * fetch (GetChatRoomUseCase's) stores the message, marked as replied to.
     */
    private fun openThreadWithOneReply(): Pair<String, Text2> {
        // Room ids are derived from the artist id: the "host-" form names the host chat room used
        // on the server and in the local store, and the "room-" form is the room detail id passed
        // to Initialize.
        val host = "host-$artistId"
        // One minute in the past, with the reply one second later, so both lie before the Date
        // passed to the fetch below.
        val at = System.currentTimeMillis() - 60_000
        server.postChatMessage(host, "m-1", artistId, "good morning", at)
        server.postReply(host, "m-1", "reply-1", "fan-9", "Mina", "morning!", at + 1_000)
        // Fetches up to 100 messages older than now into the local store; without this step
        // Initialize would not find m-1.
        runBlocking { messages.fetchMessagesWithMetadata(100, host, null, Date()) }

        vm.action(ReplyAction.Initialize("room-$artistId", host, "m-1", Date()))
        // This state carries the room detail and the draft's message list checked next.
        val opened = await { it.replyDraft.mentionMessage.messageId == "m-1" }
        assertEquals("room-$artistId", opened.chatRoomDetail.id)
        assertEquals(listOf("m-1"), opened.replyDraft.messages.map { it.messageId })

        vm.action(ReplyAction.GetReplies(Date()))
        // single() fails unless exactly one reply arrived, and the cast fails unless that reply is
        // a Text2.
        val reply = await { it.replies.isNotEmpty() }.replies.single() as Text2
        return host to reply
    }

    private fun await(done: (ArtiReplyState) -> Boolean) = vm.uiState.awaitValue(done)

    @Test
    fun deletingTheMentionedReplyRemovesItAndClosesTheDraft() {
        val (host, reply) = openThreadWithOneReply()
        // The test waits for selectedMessage before deleting, so the delete acts on a reply that
        // is already selected.
        vm.action(ReplyAction.SelectMention(reply, "longclick"))
        await { it.selectedMessage != null }

        vm.action(ReplyAction.DeleteReply(reply))

        // Both conditions are awaited together because the replies and the selection may change in
        // separate emissions.
        val after = await { it.replies.isEmpty() && it.selectedMessage == null }
        assertTrue(after.replies.isEmpty())
        assertNull(after.selectedMessage)
        // Checks that the delete reached the server, not only the view model's state.
        assertTrue(server.chatMessages(host).none { it["messageId"] == "reply-1" })
    }
}
