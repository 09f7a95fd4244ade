/*
 * Feeds Firestore documents into ChatMessageRepositoryImpl and reads them back by host room. Two
 * documents in one collection, one with userType star and one with userType fan, are passed
 * through onDocumentReceived into the fan database. getMessagesByLimit must then return them as
 * m-1 then m-2, typed Text for the star and Text2 for the fan. The repository is built with real
 * databases, a local backend server and the shared API cache. The cache's user level is set to FAN
 * for the test and cleared afterwards.
 */
package com.mimeza.fromm.data.repositories.chat

import testsupport.fanDbDataSource
import testsupport.artiDbDataSource
import android.app.Application
import app.chat.model.Text
import app.chat.model.Text2
import app.sync.model.ErrorReporter
import backend.BackendServer
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.mimeza.fromm.data.datasource.db.DaoModule
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.db.source.ArtiDbDataSource
import com.mimeza.fromm.data.datasource.db.source.FanDbDataSource
import com.mimeza.fromm.data.datasource.firebase.FirestoreService
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.cache.UserLevel
import com.mimeza.fromm.data.datasource.network.diagnostics.DiagnosticsLogServiceImpl
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/** ChatMessageRepositoryImpl: Firestore message documents go into the fan store and come back as the room's list entries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatMessageRepositoryImplTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The server backs the app API that both the repository and the diagnostics log service call.
     */
    private val server = BackendServer().start()
    private val cache = ApiCacheDataSource()
    private val appApi = RetrofitFactory.buildApiService<AppApiService>(server.url(), emptyList())
    private val fanDb = DatabaseModule.provideAppDatabase(context).let {
        fanDbDataSource(it)
    }
    private val artiDb = DatabaseModule.provideArtiAppDatabase(context).let {
        artiDbDataSource(it)
    }

    @After
    fun stop() {
        server.stop()
        // userLevel lives in the cache's shared store, so it is cleared to keep this test's FAN
        // from reaching other tests.
        cache.userLevel = null
    }

    @Test
    fun firestoreDocumentsReachTheFanStoreAndReadBackAsArtistAndFanEntries() = runBlocking {
        cache.userLevel = UserLevel.FAN
        val repository = ChatMessageRepositoryImpl(fanDb, artiDb, appApi, cache,
            FirestoreService(ErrorReporter(DiagnosticsLogServiceImpl(cache, appApi))))
        val messages = FirebaseFirestore.getInstance().collection("repo-test-messages")
        // The star document has no starChatId; the fan one has one, and Text2 carries it.
        messages.document("m-1").set(mapOf("hostChatRoomId" to "host-1", "userId" to "star-1", "userType" to "star",
            "content" to "hi", "createdAt" to Timestamp(Date(1_000))))
        messages.document("m-2").set(mapOf("hostChatRoomId" to "host-1", "userId" to "fan-1", "userType" to "fan",
            "content" to "yo", "starChatId" to "sc-1", "createdAt" to Timestamp(Date(2_000))))

        // result is read without waiting on the get task, and the documents are then handed to the
        // repository in one call.
        repository.onDocumentReceived(messages.get().result.toList())

        // 10 is above the two stored messages, so both come back.
        val entries = repository.getMessagesByLimit("host-1", false, 10)
        assertEquals(listOf("m-1", "m-2"), entries.map { it.messageId })
        val artist = entries[0] as Text
        assertEquals("hi", artist.content)
        assertEquals(Text.UserType.STAR, artist.userType)
        val fan = entries[1] as Text2
        assertEquals("yo", fan.content)
        assertEquals("sc-1", fan.starChatId)
        // The Firestore Timestamp built from Date(2_000) comes back as the same Date.
        assertEquals(Date(2_000), fan.createdAt)
    }
}
