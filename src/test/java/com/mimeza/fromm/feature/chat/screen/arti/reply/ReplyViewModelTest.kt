package com.mimeza.fromm.feature.chat.screen.arti.reply

import testsupport.fanDbDataSource
import testsupport.artiDbDataSource
import android.app.Application
import android.content.Context
import android.os.Looper
import app.chat.model.Text2
import app.mixpanel.messages.AnalyticsLogger
import app.sync.model.ErrorReporter
import backend.BackendServer
import com.mimeza.fromm.data.datasource.db.DaoModule
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.db.source.ArtiDbDataSource
import com.mimeza.fromm.data.datasource.db.source.FanDbDataSource
import com.mimeza.fromm.data.datasource.di.ArtiDataStoreModule
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.firebase.FirestoreService
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.diagnostics.DiagnosticsLogServiceImpl
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.service.AuthApiService
import com.mimeza.fromm.data.datasource.network.service.TranslateApiService
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.ReaderApiCallManager
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.data.repositories.chat.ChatMessageRepositoryImpl
import com.mimeza.fromm.data.repositories.chat.ChatRoomRepositoryImpl
import com.mimeza.fromm.data.repositories.chat.EmoticonRepositoryImpl
import com.mimeza.fromm.data.repositories.chat.TranslationRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.AuthRepositoryImpl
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date
import java.util.UUID

/** The artist's reply thread over the real use cases and repositories, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReplyViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val tokenStorage = TokenStorage()
    private val cache = ApiCacheDataSource()
    private val interceptors = listOf(HeaderInterceptor(tokenStorage, "1.0"))
    private val appApi = RetrofitFactory.buildApiService<AppApiService>(server.url(), interceptors)
    private val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
        FanDataStoreModule.providePreferences(context),
        context.getSharedPreferences("reply_test_encrypted", Context.MODE_PRIVATE),
        FanDataStoreModule.provideSessionDataStore(context),
    )
    private val fanDb = DatabaseModule.provideAppDatabase(context).let {
        fanDbDataSource(it)
    }
    private val artiDb = DatabaseModule.provideArtiAppDatabase(context).let {
        artiDbDataSource(it)
    }
    private val rooms = ChatRoomRepositoryImpl(
        cache, appApi, fanDb, artiDb, ReaderApiCallManager(), preferences,
        ArtiDataStoreModule.providePreferencesDataSource(
            ArtiDataStoreModule.providePreferences(context),
            context.getSharedPreferences("reply_test_arti_encrypted", Context.MODE_PRIVATE),
            ArtiDataStoreModule.providePreferencesDataStore(context),
        ),
    )
    private val messages = ChatMessageRepositoryImpl(fanDb, artiDb, appApi, cache, FirestoreService(ErrorReporter(DiagnosticsLogServiceImpl(cache, appApi))))
    private val emoticons = EmoticonRepositoryImpl(cache, fanDb, artiDb, appApi)
    private val downloads = DownloadEmoticonHandlerImpl(context)

    private lateinit var vm: ReplyViewModel
    private lateinit var artistId: String

    @Before
    fun signInAsArtist() {
        runBlocking {
            AuthRepositoryImpl(RetrofitFactory.buildApiService<AuthApiService>(server.url(), interceptors), appApi,
                preferences, tokenStorage, cache, fanDb).run {
                val deviceId = UUID.randomUUID().toString()
                signUp("artist@example.com", "secret-1", deviceId, "fan", true, "", 2000)
                artistId = server.makeArtist("artist@example.com")
                signIn("artist@example.com", "secret-1", deviceId, false)
            }
        }
        vm = ReplyViewModel(
            ChatRoomUseCase(rooms), GetChatThemeUseCase(rooms), GetLiveChatInfoUseCase(rooms), OnboardingUseCase(rooms),
            GetChatMessagesUseCase(messages), ChatRoomLoadMessages(messages),
            TranslateMessageUseCase(TranslationRepositoryImpl(RetrofitFactory.buildApiService<TranslateApiService>(server.url(), interceptors)), messages),
            ChatRoomSettingsUseCase(messages), ChatUserLevelUseCase(messages), ChatMessageReadUseCase(messages),
            ChatParticipantUseCase(rooms, emoticons), GetEmoticonItemsUseCase(emoticons), ChatMediaUseCase(downloads, emoticons),
            CancelDownloadEmoticonUseCase(downloads), AnalyticsLogger(AnalyticsLogger.Mixpanel()), rooms,
        )
    }

    @After
    fun stop() {
        server.stop()
        cache.chatRooms = null
        cache.userLevel = null
    }

    /** Runs the main looper (where the view model's coroutines resume) until [done] holds, for at most 10 s. */
    private fun await(done: (ArtiReplyState) -> Boolean): ArtiReplyState {
        val end = System.currentTimeMillis() + 10_000
        while (!done(vm.uiState.value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return vm.uiState.value
    }

    /**
     * The artist wrote in their room and a fan replied: the server holds both, and the room's own
     * fetch (GetChatRoomUseCase's) stores the message, marked as replied to.
     */
    private fun openThreadWithOneReply(): Pair<String, Text2> {
        val host = "host-$artistId"
        val at = System.currentTimeMillis() - 60_000
        server.postChatMessage(host, "m-1", artistId, "good morning", at)
        server.postReply(host, "m-1", "reply-1", "fan-9", "Mina", "morning!", at + 1_000)
        runBlocking { messages.fetchMessagesWithMetadata(100, host, null, Date()) }

        vm.action(ReplyAction.Initialize("room-$artistId", host, "m-1", Date()))
        val opened = await { it.replyDraft.mentionMessage.messageId == "m-1" }
        assertEquals("room-$artistId", opened.chatRoomDetail.id)
        assertEquals(listOf("m-1"), opened.replyDraft.messages.map { it.messageId })

        vm.action(ReplyAction.GetReplies(Date()))
        val reply = await { it.replies.isNotEmpty() }.replies.single() as Text2
        return host to reply
    }

    @Test
    fun deletingTheMentionedReplyRemovesItAndClosesTheDraft() {
        val (host, reply) = openThreadWithOneReply()
        vm.action(ReplyAction.SelectMention(reply, "longclick"))
        await { it.selectedMessage != null }

        vm.action(ReplyAction.DeleteReply(reply))

        val after = await { it.replies.isEmpty() && it.selectedMessage == null }
        assertTrue(after.replies.isEmpty())
        assertNull(after.selectedMessage)
        assertTrue(server.chatMessages(host).none { it["messageId"] == "reply-1" })
    }
}
