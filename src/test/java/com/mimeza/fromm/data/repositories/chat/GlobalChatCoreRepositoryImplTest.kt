/*
 * Exercises the global chat core repository against Firestore and the backend server. Messages
 * written to a room's Firestore collection after connect must appear on observeChatStream, and
 * fetched ones must land in the fan database. Deletions written right after sends must end up as
 * deleted rows, and last-joined times must travel both ways. GlobalChatCoreRepositoryImpl and
 * ChatMessageRepositoryImpl share one FirestoreService and one fan database, so the tests write
 * through one and read through the other. Store updates arrive asynchronously, so the tests poll
 * with timeouts rather than reading once.
 */
package com.mimeza.fromm.data.repositories.chat

import testsupport.artiDbDataSource
import android.app.Application
import android.content.Context
import app.chat.model.ChatUser
import app.chat.model.Text
import app.sync.model.ErrorReporter
import backend.BackendServer
import com.google.firebase.Firebase
import com.google.firebase.Timestamp
import com.google.firebase.firestore.firestore
import com.mimeza.fromm.core.model.chat.ChatUserLevel
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.db.source.ArtiDbDataSource
import com.mimeza.fromm.data.datasource.db.DaoModule
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.firebase.FirestoreService
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.cache.UserLevel
import com.mimeza.fromm.data.datasource.network.diagnostics.DiagnosticsLogServiceImpl
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.fanDbDataSource
import java.util.Date

/** The chat core outside China: Firestore documents of the fan's rooms reach the chat stream and the fan store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlobalChatCoreRepositoryImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val cache = ApiCacheDataSource()
    /**
     * This client has no interceptors; here it only backs the diagnostics reporter and the message
     * repository.
     */
    private val appApi = RetrofitFactory.buildApiService<AppApiService>(server.url(), emptyList())
    private val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
        FanDataStoreModule.providePreferences(context),
        context.getSharedPreferences("global_core_test_encrypted", Context.MODE_PRIVATE),
        FanDataStoreModule.provideSessionDataStore(context),
    )
    private val fanDb = fanDbDataSource(DatabaseModule.provideAppDatabase(context))
    private val artiDb = DatabaseModule.provideArtiAppDatabase(context).let {
        artiDbDataSource(it)
    }
    // One FirestoreService for both, as the component must share it: fetched documents reach the store through it.
    private val firestoreService = FirestoreService(ErrorReporter(DiagnosticsLogServiceImpl(cache, appApi)))
    /**
     * Reads from the same fan database that the core repository fills, which is how the tests
     * observe the store.
     */
    private val messages = ChatMessageRepositoryImpl(fanDb, artiDb, appApi, cache, firestoreService)
    private val repository = GlobalChatCoreRepositoryImpl(fanDb, cache, preferences, firestoreService)
    private val fan = ChatUser("fan-1", "7", ChatUserLevel.FAN)

    @After
    fun stop() {
        server.stop()
        cache.userLevel = null
    }

    /**
     * Writes or overwrites one message document in host-1's messages collection, with createdAt
     * and updatedAt both set to the given millis.
     */
    private fun message(id: String, userId: String, userType: String, content: String, at: Long) =
        Firebase.firestore("chat7").collection("chat/host-1/messages").document(id).set(mapOf(
            "hostChatRoomId" to "host-1", "messageId" to id, "userId" to userId, "userType" to userType,
            "content" to content, "createdAt" to Timestamp(Date(at)), "updatedAt" to Timestamp(Date(at))))

    @Test
    fun artistMessagesAfterConnectStreamInAndFetchedOnesFillTheStore() = runBlocking {
        cache.userLevel = UserLevel.FAN
        // Written before connect, so the test expects it in the store only after fetchMessages,
        // not on the stream.
        message("old-1", "star-1", "star", "before", 1_000)
        val added = async(start = CoroutineStart.UNDISPATCHED) {
            // Waits for the first emission whose added map is non-empty, skipping any empty
            // emissions.
            withTimeout(10_000) { repository.observeChatStream().first { it.added.isNotEmpty() } }
        }
        repository.connect(false, 5_000, fan, arrayListOf("host-1"))
        // Another fan's message in the room is not the fan's to see.
        message("other-1", "fan-2", "fan", "not mine", 6_000)
        message("new-1", "star-1", "star", "hello", 7_000)

        // Exactly one streamed message is expected: old-1 was written before connect and other-1
        // belongs to another fan, leaving only new-1.
        val streamed = added.await().added.getValue("host-1").single() as Text
        assertEquals("new-1", streamed.messageId)
        assertEquals("hello", streamed.content)

        repository.fetchMessages("host-1", fan, null, 10)
        var stored = emptyList<String>()
        withTimeout(10_000) {
            // Polls every 50 ms because fetched documents reach the store asynchronously;
            // withTimeout throws after 10 s if the two rows never appear.
            while (stored.size < 2) { delay(50); stored = messages.getMessagesByLimit("host-1", false, 10).map { it.messageId } }
        }
        // Oldest first by createdAt (1_000, then 7_000), and the other fan's message is absent
        // from the store as well.
        assertEquals(listOf("old-1", "new-1"), stored)
        repository.disconnect()
    }

    @Test
    fun messagesDeletedRightAfterTheyAreSentStayDeletedInTheStore() = runBlocking {
        cache.userLevel = UserLevel.FAN
        repository.connect(false, 5_000, fan, arrayListOf("host-3"))
        val ids = (1..20).map { "gone-$it" }
        ids.forEach {
            val sent = mapOf("hostChatRoomId" to "host-3", "messageId" to it, "userId" to "star-1", "userType" to "star",
                "content" to "oops", "createdAt" to Timestamp(Date(6_000)), "updatedAt" to Timestamp(Date(6_000)))
            Firebase.firestore("chat7").collection("chat/host-3/messages").document(it).set(sent)
            // Each document is set and then immediately overwritten with deletedAt 6_500, so the
            // repository sees an add and its deletion in quick succession, 20 times over.
            Firebase.firestore("chat7").collection("chat/host-3/messages").document(it).set(sent + ("deletedAt" to Timestamp(Date(6_500))))
        }
        // An id counts as not deleted while its deleted row is missing or carries a deletedAt
        // other than 6_500.
        suspend fun notDeleted() = ids.filter { fanDb.getDeletedMessage("host-3", it)?.deletedAt != 6_500L }
        // withTimeoutOrNull ends the wait quietly after 5 s, so the assertion below can report
        // which ids are still not deleted.
        withTimeoutOrNull(5_000) { while (notDeleted().isNotEmpty()) delay(50) }
        assertEquals(emptyList<String>(), notDeleted())
        repository.disconnect()
    }

    @Test
    fun lastJoinedTimesGoToFirestoreAndComeBackWhenTheStoreLacksThem() = runBlocking {
        cache.userLevel = UserLevel.FAN
        preferences.setUserId("fan-1")
        repository.connect(false, 0, fan, arrayListOf("host-1", "host-2"))
        // With syncToServer = true the time is also written to the room's users collection in
        // Firestore, as the read below checks.
        repository.updateLastJoinedAt("host-1", "fan-1", Date(9_000), syncToServer = true)
        val joined = Firebase.firestore("chat7").collection("chat/host-1/users").document("fan-1").get().result
        assertEquals(Date(9_000), joined.getDate("lastJoinedAt"))

        // Joined on another device: only Firestore knows it, and the store has a room never joined.
        Firebase.firestore("chat7").collection("chat/host-2/users").document("fan-1")
            .set(mapOf("userId" to "fan-1", "hostChatRoomId" to "host-2", "lastJoinedAt" to Date(8_000)))
        // Only host-2's deleted-check time is set here, so its lastJoinedAt can only come from
        // Firestore.
        fanDb.updateLastDeletedCheckedAt("host-2", 1)
        repository.fetchUsersMeta("host-2")

        // The Firestore Date(8_000) lands in the room row as epoch millis.
        assertEquals(8_000L, fanDb.getChatRoomEntity("host-2")?.lastJoinedAt)
        repository.disconnect()
    }
}
