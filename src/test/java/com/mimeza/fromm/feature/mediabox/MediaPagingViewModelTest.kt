/*
 * Checks the media box and image slider of a fan chat room. The fan message table is filled
 * directly, and a paging view model is built on the chat message repository. The first test reads
 * the first page of the box flow and of the slider flow through a bare PagingDataPresenter. The
 * second renders MediaSliderScreen in a Robolectric activity and drives it through its semantics
 * nodes, invoking click and page actions directly. The user level is set to FAN in each test and
 * cleared in stop, after the screens are closed.
 */
package com.mimeza.fromm.feature.mediabox

import testsupport.closeScreens
import testsupport.idleUntil
import testsupport.screenTexts
import testsupport.semanticsNodes
import testsupport.all
import testsupport.artiDbDataSource
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.chat.model.ChatMessage3
import app.chat.model.ImageMessage2
import app.chat.model.Video
import app.sync.model.ErrorReporter
import backend.BackendServer
import com.mimeza.fromm.data.datasource.db.DaoModule
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.db.entity.fan.MessageEntity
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.fanDbDataSource

/**
 * The media box of a chat room: the room's artist pictures and videos from the fan store, newest
 * first, and the image slider over them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPagingViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val cache = ApiCacheDataSource()
    private val appApi = RetrofitFactory.buildApiService<AppApiService>(server.url(), emptyList())
    private val database = DatabaseModule.provideAppDatabase(context)
    /**
     * Only its data source is kept; the arti store is passed to the repository but left empty in
     * these tests.
     */
    private val artiDb = DatabaseModule.provideArtiAppDatabase(context).let {
        artiDbDataSource(it)
    }
    private val viewModel = MediaPagingViewModel(
        ChatMessageRepositoryImpl(fanDbDataSource(database), artiDb, appApi, cache,
            FirestoreService(ErrorReporter(DiagnosticsLogServiceImpl(cache, appApi)))),
    )
    /**
     * Paging collectors run here on the main dispatcher until stop cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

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
     * Positional fields of a fan store message from star-1. The thumbnail is the content with
     * .thumb appended, and the remaining fields are the same for every message.
     */
    private fun message(id: String, room: String, type: String, content: String, at: Long) = MessageEntity(
        id, room, "star-1", "star", at, type, content, "$content.thumb", null, null, null, 0, "", "", null, null,
        false, 1, 1, null, null,
    )

    /** What a list over [flow] shows once its first page is in. */
    private fun firstPage(flow: Flow<androidx.paging.PagingData<ChatMessage3>>): List<ChatMessage3> {
        val presenter = object : PagingDataPresenter<ChatMessage3>(Dispatchers.Main) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<ChatMessage3>) {}
        }
        scope.launch { flow.collectLatest { presenter.collectFrom(it) } }
        // Waits by hand for up to ten seconds, running all queued main-looper work each round. On
        // timeout it returns whatever the snapshot holds, possibly nothing.
        val end = System.currentTimeMillis() + 10_000
        while (presenter.size == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return presenter.snapshot().items
    }

    @Test
    fun theBoxListsTheRoomsPicturesAndVideosNewestFirstAndTheSliderStartsAtTheOpenedOne() {
        cache.userLevel = UserLevel.FAN
        runBlocking {
            // Five messages: one text in host-1 and one picture in host-2, which the box must
            // leave out, plus three host-1 media items at 1,000, 3,000 and 4,000 ms.
            DaoModule.provideMessageDao(database).insertMessages(listOf(
                message("m-1", "host-1", "image", "https://cdn/1.jpg", 1_000),
                message("m-2", "host-1", "text", "hello", 2_000),
                message("m-3", "host-1", "video", "https://cdn/3.mp4", 3_000),
                message("m-4", "host-1", "image", "https://cdn/4.jpg", 4_000),
                message("m-5", "host-2", "image", "https://cdn/5.jpg", 5_000),
            ))
        }

        val box = firstPage(viewModel.box("host-1", MediaBoxTab.IMAGE))
        // Ordered by createdAt descending: 4,000, then 3,000, then 1,000.
        assertEquals(listOf("m-4", "m-3", "m-1"), box.map { it.messageId })
        assertEquals("https://cdn/4.jpg", (box[0] as ImageMessage2).url)
        // A video item exposes its url as videoUrl and an image as url, so each is cast to its own
        // type.
        assertEquals("https://cdn/3.mp4", (box[1] as Video).videoUrl)

        // Opened on m-3: the slider starts there and goes on to the older picture.
        val slider = firstPage(viewModel.slider("host-1", MediaBoxTab.IMAGE, 3_000))
        // The start value 3,000 matches m-3's createdAt, so m-4 at 4,000 is not on the first
        // slider page.
        assertEquals(listOf("m-3", "m-1"), slider.map { it.messageId })
    }

    /**
     * Gathers the test tag of every semantics node that has one; slide pages carry tags of the
     * form slide:<id>.
     */
    private fun tags(activity: ComponentActivity) = activity.semanticsNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    @Test
    fun theImageSliderShowsTheOpenedItemFirstPagesOnAndPlaysAVideoInThePlayer() {
        cache.userLevel = UserLevel.FAN
        runBlocking {
            DaoModule.provideMessageDao(database).insertMessages(listOf(
                message("m-1", "host-1", "image", "https://cdn/1.jpg", 1_000),
                message("m-3", "host-1", "video", "https://cdn/3.mp4", 3_000),
                message("m-4", "host-1", "image", "https://cdn/4.jpg", 4_000),
            ))
        }
        val videos = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        // The second callback receives the url of a video the slider plays; the other callbacks
        // are left empty.
        activity.setContent { MediaSliderScreen(3_000, "host-1", {}, { videos += it }, {}, {}, viewModel) }
        // It opens on m-3 (the newer m-4 paged in ahead of it does not move the shown page).
        idleUntil { "slide:m-3" in tags(activity) && activity.screenTexts().any { it.endsWith("/3") } }
        // Only one slide is composed at a time, so the tag list holds just the shown page even
        // though the count has reached 3.
        assertEquals(listOf("slide:m-3"), tags(activity))

        // The video's page plays it in the player.
        activity.semanticsNodes().first { SemanticsActions.OnClick in it.config && it.all().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Play" } == true } }
            .config[SemanticsActions.OnClick].action!!()
        // The click above fires the first clickable node holding a Play text through its semantics
        // action, with no touch input. The url arrives through the screen's second callback.
        assertEquals(listOf("https://cdn/3.mp4"), videos)

        // The next page is the older picture.
        activity.semanticsNodes().first { SemanticsActions.PageRight in it.config }.config[SemanticsActions.PageRight].action!!()
        // The page change above calls the pager's PageRight semantics action instead of swiping.
        idleUntil { "slide:m-1" in tags(activity) }
        assertEquals(listOf("slide:m-1"), tags(activity))
    }
}
