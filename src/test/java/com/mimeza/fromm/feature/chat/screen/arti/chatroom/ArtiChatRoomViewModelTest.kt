package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import testsupport.fanDbDataSource
import testsupport.artiDbDataSource
import android.app.Application
import android.content.Context
import android.os.Looper
import app.chat.model.Text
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
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.ReaderApiCallManager
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.data.repositories.chat.ChatMessageRepositoryImpl
import com.mimeza.fromm.data.repositories.chat.ChatRoomRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.AuthRepositoryImpl
import com.mimeza.fromm.data.repositories.chat.ChinaChatCoreRepositoryImpl
import com.mimeza.fromm.data.datasource.mqtt.service.ChatMqttServiceImpl
import com.mimeza.fromm.data.datasource.mqtt.transport.PahoMqttTransport
import com.mimeza.fromm.domain.chat.usecases.GetChatRoomUseCase
import com.mimeza.fromm.core.platform.media.ImageManager
import com.mimeza.fromm.data.repositories.media.UploadRepositoryImpl
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import app.media.VideoFile
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import com.mimeza.fromm.domain.chat.usecases.GetMessagesUseCase
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID

/** The artist's chat room over the real use cases and repositories, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArtiChatRoomViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val tokenStorage = TokenStorage()
    private val cache = ApiCacheDataSource()
    private val interceptors = listOf(HeaderInterceptor(tokenStorage, "1.0"))
    private val appApi = RetrofitFactory.buildApiService<AppApiService>(server.url(), interceptors)
    private val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
        FanDataStoreModule.providePreferences(context),
        context.getSharedPreferences("arti_room_test_encrypted", Context.MODE_PRIVATE),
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
            context.getSharedPreferences("arti_room_test_arti_encrypted", Context.MODE_PRIVATE),
            ArtiDataStoreModule.providePreferencesDataStore(context),
        ),
    )
    private val errors = ErrorReporter(DiagnosticsLogServiceImpl(cache, appApi))
    private val messages = ChatMessageRepositoryImpl(fanDb, artiDb, appApi, cache, FirestoreService(errors))
    private val core = ChinaChatCoreRepositoryImpl(appApi, fanDb, cache, preferences,
        ChatMqttServiceImpl(PahoMqttTransport(context, "ssl://broker.invalid:8883")), errors)

    private lateinit var vm: ArtiChatRoomViewModel
    private lateinit var artistId: String

    @Before
    fun signInAsArtist() {
        runBlocking {
            AuthRepositoryImpl(RetrofitFactory.buildApiService<AuthApiService>(server.url(), interceptors), appApi,
                preferences, tokenStorage, cache, fanDb).run {
                val deviceId = UUID.randomUUID().toString()
                signUp("room-artist@example.com", "secret-1", deviceId, "fan", true, "", 2000)
                artistId = server.makeArtist("room-artist@example.com")
                signIn("room-artist@example.com", "secret-1", deviceId, false)
            }
        }
        vm = ArtiChatRoomViewModel(GetChatRoomUseCase(rooms, messages, core), GetMessagesUseCase(messages, rooms), messages,
            UploadRepositoryImpl(appApi), ImageManager(context))
    }

    @After
    fun stop() {
        server.stop()
        cache.chatRooms = null
        cache.userLevel = null
    }

    /** Runs the main looper (where the view model's coroutines resume) until [done] holds, for at most 10 s. */
    private fun await(done: (ArtiChatRoomState) -> Boolean): ArtiChatRoomState {
        val end = System.currentTimeMillis() + 10_000
        while (!done(vm.uiState.value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return vm.uiState.value
    }

    @Test
    fun enteringTheRoomFetchesItsMessagesAndTheArtistsTextJoinsThem() {
        val host = "host-$artistId"
        val at = System.currentTimeMillis() - 60_000
        server.postChatMessage(host, "m-1", artistId, "good morning", at)
        server.postReply(host, "m-1", "reply-1", "fan-9", "Mina", "morning!", at + 1_000)

        vm.action(ArtiChatRoomAction.Enter(host, "room-$artistId"))

        val entered = await { s -> s.messages.any { it is Text } }
        assertEquals("room-$artistId", entered.chatRoomDetail.id)
        assertEquals("good morning", entered.messages.filterIsInstance<Text>().single().content)

        vm.action(ArtiChatRoomAction.ChangeInput("hello, everyone"))
        vm.action(ArtiChatRoomAction.Send)

        // The sent text is stored with the room's messages and shows newest; the input is cleared.
        val sent = await { s -> s.input.isEmpty() && s.messages.filterIsInstance<Text>().size == 2 }
        assertEquals("hello, everyone", sent.messages.filterIsInstance<Text>().first().content)
        assertEquals("hello, everyone", server.chatMessages(host).last()["content"])
    }

    @Test
    fun aPickedImageGoesUpWithItsThumbnailAndIsSentToTheRoom() {
        val host = "host-$artistId"
        server.postChatMessage(host, "m-1", artistId, "good morning", System.currentTimeMillis() - 60_000)
        vm.action(ArtiChatRoomAction.Enter(host, "room-$artistId"))
        await { s -> s.messages.any { it is Text } }
        val picked = File(context.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        vm.action(ArtiChatRoomAction.UploadImages(listOf(picked.path)))

        // The image and its thumbnail are uploaded; the room gets an image message naming both.
        val done = await { server.chatMessages(host).any { m -> m["type"] == "image" } && it.uploadCount == 0 }
        val sent = server.chatMessages(host).last()
        assertEquals("image", sent["type"])
        assertEquals(2, server.uploadedFiles())
        assertTrue((sent["content"] as String).contains("/resource/") && (sent["thumbnail"] as String).contains("/resource/"))
        assertEquals(0, done.uploadCount)
    }

    @Test
    fun aPickedVideoGoesUpWithItsStillAndIsSentWithItsLength() {
        val host = "host-$artistId"
        server.postChatMessage(host, "m-1", artistId, "good morning", System.currentTimeMillis() - 60_000)
        vm.action(ArtiChatRoomAction.Enter(host, "room-$artistId"))
        await { s -> s.messages.any { it is Text } }
        val video = File(context.cacheDir, "picked.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val still = File(context.cacheDir, "picked.jpg").apply {
            outputStream().use { Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // What the device's media reader finds in the file.
        val source = DataSource.toDataSource(video.path)
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720")

        vm.action(ArtiChatRoomAction.UploadVideo(VideoFile(320, 180, video.path, still.path), 15_000))

        await { server.chatMessages(host).any { m -> m["type"] == "video" } && it.uploadCount == 0 }
        val sent = server.chatMessages(host).last()
        assertEquals("video", sent["type"])
        assertEquals(15_000.0, (sent["runningTime"] as Number).toDouble(), 0.0)
        assertTrue((sent["thumbnail"] as String).contains("/resource/"))
    }

    private fun pickedImage(name: String) = File(context.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun enterWithOneMessage(host: String) {
        server.postChatMessage(host, "m-1", artistId, "good morning", System.currentTimeMillis() - 60_000)
        vm.action(ArtiChatRoomAction.Enter(host, "room-$artistId"))
        await { s -> s.messages.any { it is Text } }
    }

    @Test
    fun twoPickedImagesReportTheWholeUploadsPercentAsTheirFilesGoUp() {
        val host = "host-$artistId"
        enterWithOneMessage(host)
        val percents = mutableListOf<Int>()
        CoroutineScope(Dispatchers.Unconfined).launch { vm.uiState.collect { if (it.uploadCount > 0) percents += it.uploadProgress } }

        vm.action(ArtiChatRoomAction.UploadImages(listOf(pickedImage("first.png").path, pickedImage("second.png").path)))

        val done = await { server.chatMessages(host).count { m -> m["type"] == "image" } == 2 && it.uploadCount == 0 }
        // Each image's original and thumbnail count half of its share; the percent never goes back.
        assertEquals(percents.sorted(), percents)
        assertTrue(percents.toString(), percents.any { it in 1..99 } && percents.last() == 100)
        assertEquals(0, done.uploadProgress)
    }
}
