/*
 * Renders the audio slider screen in a Robolectric activity over a paging view model, the chat
 * message repository and Room databases, with an in-process backend behind the API service. Each
 * test sets the user level to ARTI. The first fills the arti message table, checks the first page
 * the slider's flow yields, then plays the shown item through Robolectric's shadow media player.
 * The second opens the screen over an empty room. Screens built in a test are added to screens so
 * stop can close them before the coroutine scope and server go away.
 */
package com.mimeza.fromm.feature.mediabox

import testsupport.closeScreens
import testsupport.idleUntil
import testsupport.tap
import testsupport.screenTexts
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.chat.model.ChatMessage
import app.chat.model.ChatMessage3
import app.sync.model.ErrorReporter
import backend.BackendServer
import com.mimeza.fromm.core.platform.media.MediaPlayerController
import com.mimeza.fromm.data.datasource.db.DaoModule
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.db.entity.arti.ArtiMessageEntity
import com.mimeza.fromm.data.datasource.firebase.FirestoreService
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.cache.UserLevel
import com.mimeza.fromm.data.datasource.network.diagnostics.DiagnosticsLogServiceImpl
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.repositories.chat.ChatMessageRepositoryImpl
import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import testsupport.artiDbDataSource
import testsupport.fanDbDataSource

/**
 * The media box's audio slider (the chat graph's "audio-slider") for an artist's room: its pages
 * are the room's voice messages from the newest, and the shown one plays through the app's media
 * player to its end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaAudioSliderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val cache = ApiCacheDataSource()
    private val appApi = RetrofitFactory.buildApiService<AppApiService>(server.url(), emptyList())
    private val artiDatabase = DatabaseModule.provideArtiAppDatabase(context)
    /**
     * The repository gets both the fan and the arti stores. The tests set the ARTI level and fill
     * only the arti table, so the pages come from there.
     */
    private val viewModel = MediaPagingViewModel(
        ChatMessageRepositoryImpl(fanDbDataSource(DatabaseModule.provideAppDatabase(context)), artiDbDataSource(artiDatabase),
            appApi, cache, FirestoreService(ErrorReporter(DiagnosticsLogServiceImpl(cache, appApi)))),
    )

    private val screens = mutableListOf<ActivityController<*>>()

    /** Closes the screens while their view model's store and backend still stand, then stops the rest. */
    @After
    fun stop() {
        closeScreens(screens)
        scope.cancel()
        server.stop()
        cache.userLevel = null
    }

    /**
     * Builds a message in host-1 from star-1 whose content url is derived from the id, so each
     * entry has its own media source. A running time of 3,000 ms is what the screen shows as Audio
     * 0:03.
     */
    private fun sound(id: String, type: String, at: Long) = ArtiMessageEntity(
        id = id, hostChatRoomId = "host-1", userId = "star-1", userType = "star", createdAt = at, type = type,
        content = "https://cdn.example/$id.m4a", thumbnail = null, deletedAt = null, code = null, runningTime = 3_000L,
        existReplyAt = null, hasNick = true, supportMessageVersion = 2L, supportMessageVersionWhenSaved = 2L,
        embeddedMentionedMessage = null, embeddedEmoticonItem = null,
    )

    /**
     * Main-dispatcher scope for the paging collectors; stop cancels it so no collection outlives
     * the test.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /** What the slider's pager holds once its first page is in. */
    private fun firstPage(flow: Flow<PagingData<ChatMessage3>>): List<ChatMessage3> {
        val presenter = object : PagingDataPresenter<ChatMessage3>(Dispatchers.Main) {
            // Events are ignored, since only the presenter's size and snapshot are read.
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<ChatMessage3>) {}
        }
        // collectLatest drops an older PagingData when a newer one is emitted, so the presenter
        // follows the latest.
        scope.launch { flow.collectLatest { presenter.collectFrom(it) } }
        idleUntil { presenter.size > 0 }
        // Only the items loaded when the size first becomes nonzero are returned, not later pages.
        return presenter.snapshot().items
    }

    @Test
    fun theSliderPagesTheRoomsVoiceMessagesAndPlaysTheShownOneToItsEnd() {
        cache.userLevel = UserLevel.ARTI
        runBlocking {
            // p-2 is built with type image, so of the three entries only s-1 and s-3 are voice
            // messages.
            DaoModule.provideArtiMessageDao(artiDatabase).insertMessages(listOf(
                sound("s-1", "sound", 1_000), sound("p-2", "image", 2_000), sound("s-3", "sound", 3_000),
            ))
        }
        // The room's two voice messages (not its picture), the newest first.
        val pages = firstPage(viewModel.slider("host-1", MediaBoxTab.AUDIO, 0L))
        // Newest first: s-3 at 3,000 comes before s-1 at 1,000, and p-2 is left out.
        assertEquals(listOf("s-3", "s-1"), pages.map { it.messageId })
        val shown = pages[0] as ChatMessage

        // The screen shows the newest; play hands it to the player, stop is offered while it
        // plays and play again once it has played to its end (300 ms).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(shown.url), ShadowMediaPlayer.MediaInfo(300, 0))
        // The media info registered above is a 300 ms source with no preparation delay. Without
        // such an entry the shadow player cannot open the url. Dialog texts the screen reports are
        // gathered here.
        val dialogs = mutableListOf<String>()
        // setup() takes the activity through create, start and resume before content is set.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        activity.setContent {
            MediaAudioSliderScreen(0L, "host-1", MediaPlayerController(activity), {}, { dialogs += it }, {}, viewModel)
        }
        idleUntil { "Play" in activity.screenTexts() }
        // "1/2" is the first of the two voice messages. The screen text list is passed as the
        // failure message.
        assertTrue(activity.screenTexts().toString(), listOf("1/2", "Audio 0:03", "Play").all { it in activity.screenTexts() })
        activity.tap("Play")
        idleUntil { "Stop" in activity.screenTexts() }
        assertTrue(activity.screenTexts().toString(), "Stop" in activity.screenTexts())
        idleUntil { "Play" in activity.screenTexts() }
        assertTrue(activity.screenTexts().toString(), "Play" in activity.screenTexts())
        assertEquals(emptyList<String>(), dialogs)

        // A sound the player cannot open says so.
        ShadowMediaPlayer.resetStaticState()
        // With the media info cleared just above, this play of the same url fails, and the screen
        // reports it through the dialog callback.
        activity.tap("Play")
        idleUntil { dialogs.isNotEmpty() }
        assertEquals(listOf("Playback failed"), dialogs)
    }

    @Test
    fun downloadBeforeAnyVoiceMessageIsInSavesNothing() {
        cache.userLevel = UserLevel.ARTI
        val dialogs = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        activity.setContent {
            MediaAudioSliderScreen(0L, "host-1", MediaPlayerController(activity), {}, { dialogs += it }, {}, viewModel)
        }
        idleUntil { "Download" in activity.screenTexts() }
        // The room has no voice messages: the count is 0 and there is no item to save.
        activity.tap("Download")
        // An empty room shows position 1 over a count of 0.
        assertTrue(activity.screenTexts().toString(), "1/0" in activity.screenTexts())
        assertEquals(emptyList<String>(), dialogs)
    }
}
