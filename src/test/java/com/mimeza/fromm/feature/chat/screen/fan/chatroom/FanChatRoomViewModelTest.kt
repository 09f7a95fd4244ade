/*
 * Exercises FanChatRoomViewModel end to end over the real connect, message and translation use
 * cases and repositories. The backend replacement and a Mosquitto broker rule run beside each
 * test, and some tests render ChatRoomScreen in a Robolectric ComponentActivity to read its
 * Compose semantics tree. A typical test seeds a friend's room on the server, connects core to
 * that host room, builds a fresh view model, dispatches InitRoom, and waits on uiState with
 * predicates. Every activity opened is tracked so the teardown can close it and then disconnect
 * core, so that no test's screen or connection carries into the next.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import testsupport.all
import testsupport.BackendTest
import testsupport.awaitValue
import testsupport.Mosquitto
import org.junit.Rule
import android.app.Application
import android.os.Looper
import app.chat.model.Text
import app.chat.model.Text2
import app.chat.model.TimeMarker
import backend.BackendServer
import com.mimeza.fromm.data.datasource.network.service.TranslateApiService
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.repositories.chat.EmoticonRepositoryImpl
import com.mimeza.fromm.core.model.emoticon.EmoticonTab
import com.mimeza.fromm.data.repositories.chat.TranslationRepositoryImpl
import com.mimeza.fromm.domain.chat.usecases.ConnectAndFetchChatUseCase
import com.mimeza.fromm.domain.chat.usecases.GetMessagesUseCase
import com.mimeza.fromm.domain.chat.usecases.TranslateMessageUseCase
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.util.Calendar
import testsupport.closeScreens
import testsupport.composeRoot

/** The fan chat room's view model over the real use cases, repositories, the backend replacement and mosquitto. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FanChatRoomViewModelTest : BackendTest("fan_chat_room_test") {
    /**
     * As a JUnit rule, the broker is started and stopped around each test.
     */
    @get:Rule
    val broker = Mosquitto()

    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        closeScreens(screens)
        core.disconnect()
    }

    /**
     * Each call builds a new view model over the shared repositories; the hide test builds a
     * second one to enter the room afresh. Translation uses a Retrofit service aimed at
     * server.url().
     */
    private fun viewModel() = FanChatRoomViewModel(
        ConnectAndFetchChatUseCase(core, messages, rooms),
        GetMessagesUseCase(messages, rooms),
        TranslateMessageUseCase(TranslationRepositoryImpl(RetrofitFactory.buildApiService<TranslateApiService>(server.url(), interceptors)), messages),
        rooms, messages, EmoticonRepositoryImpl(cache, fanDb, artiDb, appApi),
    )

    /**
     * Epoch millis for the given hour, daysAgo days back. Minutes and seconds keep their current
     * values, so at(10) and at(11) are exactly one hour apart and keep their order. For example,
     * at(10, daysAgo = 2) is two days ago at ten.
     */
    private fun at(hour: Int, daysAgo: Int = 1) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo); set(Calendar.HOUR_OF_DAY, hour) }.timeInMillis

    /**
     * Set by each test, directly or through enterRoomOfAria, before awaitState reads it.
     */
    private lateinit var viewModelUnderTest: FanChatRoomViewModel

    private fun awaitState(done: (FanChatRoomUiState) -> Boolean) = viewModelUnderTest.uiState.awaitValue(done)

    @Test
    fun enteringARoomLoadsItsMessagesFromTheServerAndTheFansMessageJoinsThem() {
        signUpAndIn("room@example.com")
        server.befriend("room@example.com", BackendServer.Friendship("star-1", "Aria", best = false, since = 0, nick = null))
        server.postChatMessage("host-star-1", "r-1", "star-1", "one", at(10))
        server.postChatMessage("host-star-1", "r-2", "star-1", "two", at(11))
        // The home has connected to the chat before a room opens; entering the room connects afresh.
        runBlocking { core.connect(false, 0, rooms.getChatUser(), arrayListOf("host-star-1")) }
        viewModelUnderTest = viewModel()

        // Opens the host room; the second argument is left empty.
        viewModelUnderTest.dispatch(InitRoom("host-star-1", ""))

        // Newest first.
        val entered = awaitState { it.messages.isNotEmpty() }
        assertEquals("host-star-1", entered.roomId)
        // Only the host's messages are Text here; the fan's own messages are Text2, and filtering
        // leaves out markers.
        assertEquals(listOf("r-2", "r-1"), entered.messages.filterIsInstance<Text>().map { it.messageId })

        viewModelUnderTest.dispatch(OnInputMessageChanged(Triple("hello", 5, 0)))
        viewModelUnderTest.send()

        // An emptied input shows that the send went through.
        val sent = awaitState { it.input.isEmpty() }
        // The fan's message comes back from the server, is stored with the room's and shows newest.
        assertEquals("hello", (sent.messages.first() as Text2).content)
        // The host's messages keep their order below the fan's newer one.
        assertEquals(listOf("r-2", "r-1"), sent.messages.filterIsInstance<Text>().map { it.messageId })
    }

    @Test
    fun aRoomsMessagesFromTwoDaysShowADayMarkerBetweenThem() {
        signUpAndIn("days@example.com")
        server.befriend("days@example.com", BackendServer.Friendship("star-1", "Aria", best = false, since = 0, nick = null))
        server.postChatMessage("host-star-1", "r-1", "star-1", "before", at(10, daysAgo = 2))
        // r-1 is two days ago at ten and r-2 yesterday at nine, so they fall on different days
        // even though r-2's hour is earlier.
        server.postChatMessage("host-star-1", "r-2", "star-1", "after", at(9))
        runBlocking { core.connect(false, 0, rooms.getChatUser(), arrayListOf("host-star-1")) }
        viewModelUnderTest = viewModel()

        viewModelUnderTest.dispatch(InitRoom("host-star-1", ""))

        val shown = awaitState { it.messages.any { m -> m is Text } }.messages
        // Newest first: the newer day's message, the marker of the day change, the older message.
        val newer = shown.indexOfFirst { it.messageId == "r-2" }
        // Only the class is checked, not the marker's date.
        assertEquals(TimeMarker::class, shown[newer + 1]::class)
        assertEquals("r-1", shown[newer + 2].messageId)
    }

    /** A fan signs in, befriends Aria (star [star]), whose room holds "one" and "two"; each test has its own room. */
    private fun enterRoomOfAria(email: String, star: String) {
        signUpAndIn(email)
        server.befriend(email, BackendServer.Friendship(star, "Aria", best = false, since = 0, nick = null))
        server.postChatMessage("host-$star", "r-1", star, "one", at(10))
        server.postChatMessage("host-$star", "r-2", star, "two", at(11))
        runBlocking { core.connect(false, 0, rooms.getChatUser(), arrayListOf("host-$star")) }
        viewModelUnderTest = viewModel()
    }

    /**
     * Advances the main looper ten times by 20 ms, which is 200 ms of simulated time, so Compose
     * can recompose and pending main-thread work runs.
     */
    private fun frames() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }

    @Test
    fun theRoomShowsItsMessagesAndATypedLineIsSent() {
        enterRoomOfAria("screen@example.com", "star-3")
        // setup() takes the activity through its lifecycle to resumed, and the controller is kept
        // for closing.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        val platform = mutableListOf<Any?>()
        // The seventh argument receives the screen's platform events, recorded here; the other
        // callbacks are ignored.
        activity.setContent { ChatRoomScreen("host-star-3", null, false, {}, {}, {}, { platform += it }, viewModelUnderTest) }
        // The room detail is loaded before any frames are run.
        awaitState { it.chatRoomDetail != null }
        frames()
        // Walks the unmerged tree, so the text of nested nodes is read node by node rather than
        // merged into a parent.
        fun nodes() = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.all()
        fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        // The host's name heads the room; the host's messages show; the room's notification is cleared.
        assertTrue(texts().toString(), texts().containsAll(listOf("Aria", "one", "two", "Fan chat room screen: 30")))
        // Entering the room produced exactly one platform event.
        assertEquals(listOf<Any?>(RemoveNotification.instance), platform)

        // Types through the field's SetText semantics action, found by its test tag, as input from
        // the screen would.
        nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "chat_input" }.config[SemanticsActions.SetText].action!!(AnnotatedString("hello"))
        frames()
        // Presses send through the button's click action.
        nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "chat_send" }.config[SemanticsActions.OnClick].action!!()
        awaitState { it.input.isEmpty() }
        // The list scrolls down to the new line.
        repeat(5) { frames() }
        // The line joins the room and one message fewer is left to send.
        assertTrue(texts().toString(), texts().containsAll(listOf("hello", "Fan chat room screen: 29")))
        // The newest message in state is the line just sent.
        assertEquals("hello", (viewModelUnderTest.uiState.value.messages.first() as Text2).content)
    }

    @Test
    fun aLineOverTheRoomsLengthIsRefusedWithItsSnackBar() {
        // The server caps a line at 5 characters, and the line below has 16.
        server.chatMaxLength = 5
        enterRoomOfAria("long@example.com", "star-4")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        val snacks = mutableListOf<Any?>()
        // Here the fifth callback records snack bar events instead.
        activity.setContent { ChatRoomScreen("host-star-4", null, false, {}, { snacks += it }, {}, {}, viewModelUnderTest) }
        awaitState { it.chatRoomDetail != null }

        viewModelUnderTest.dispatch(OnInputMessageChanged(Triple("longer than five", 16, 0)))
        viewModelUnderTest.dispatch(FanChatRoomAction.OnClickSend)
        frames()
        // Exactly one snack bar event, carrying the server's limit of 5.
        assertEquals(listOf<Any?>(MessageLengthExceeded(5)), snacks)
        // Nothing went out: the line stays and no message of the fan's joined the room.
        assertEquals("longer than five", viewModelUnderTest.uiState.value.input)
        assertEquals(emptyList<Text2>(), viewModelUnderTest.uiState.value.messages.filterIsInstance<Text2>())
    }

    @Test
    fun aHiddenMessageLeavesTheRoomForGoodAndEnteringMarksTheRoomRead() {
        enterRoomOfAria("hide@example.com", "star-71")
        // Taken before entering, so the stored last-read time must be at this moment or later.
        val before = System.currentTimeMillis()
        viewModelUnderTest.dispatch(InitRoom("host-star-71", ""))
        awaitState { it.messages.any { m -> m is Text } }
        // Pushes of messages sent before the fan read the room are not shown any more.
        assertTrue(preferences.getChatRoomLastReadTime("host-star-71") >= before)
        viewModelUnderTest.dispatch(OnInputMessageChanged(Triple("mine", 4, 0)))
        viewModelUnderTest.send()
        // single() fails unless exactly one of the fan's messages is present.
        val mine = awaitState { it.messages.any { m -> m is Text2 } }.messages.filterIsInstance<Text2>().single()

        val effects = mutableListOf<FanChatRoomEffect>()
        // Started after the send, so it collects only effects from the copy and hide that follow.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined).launch {
            viewModelUnderTest.effects.collect { effects += it as FanChatRoomEffect }
        }
        viewModelUnderTest.dispatch(OnClickCopy("mine"))
        viewModelUnderTest.dispatch(OnClickHideConfirm(mine.messageId))
        // Once the fan's message is gone, the host's two remain, newest first.
        val shown = awaitState { it.messages.none { m -> m is Text2 } }
        assertEquals(listOf("r-2", "r-1"), shown.messages.filterIsInstance<Text>().map { it.messageId })
        assertTrue(FanChatRoomEffect.Platform(CopyMessage("mine")) in effects)

        // The room read again (a fetch from the server included) still leaves it out.
        viewModelUnderTest = viewModel()
        // A new view model entering again goes through loading from scratch while core's
        // connection stays the same.
        viewModelUnderTest.dispatch(InitRoom("host-star-71", ""))
        val again = awaitState { it.messages.any { m -> m is Text } }
        // The hidden message does not return, neither from the store nor from the fetch.
        assertEquals(emptyList<Text2>(), again.messages.filterIsInstance<Text2>())
    }

    @Test
    fun aTranslatedMessageKeepsItsTranslationAfterTheFansSends() {
        enterRoomOfAria("translate@example.com", "star-72")
        // The translation is stored under the device's language, which is also the key the final
        // assertion expects in the translated map.
        val language = java.util.Locale.getDefault().language
        server.putTranslation("r-2", language, "zwei")
        viewModelUnderTest.dispatch(InitRoom("host-star-72", ""))
        viewModelUnderTest.dispatch(OnClickTranslate(awaitState { it.messages.any { m -> m is Text } }.messages.first { it.messageId == "r-2" }))
        // Waits until some host message holds a non-empty translation.
        awaitState { s -> s.messages.any { (it as? Text)?.translated?.isNotEmpty() == true } }
        // Each send waits until the fan's message count reaches sent + 1, first 1 and then 2, so
        // the second line goes out only after the first has arrived.
        for ((sent, line) in listOf("a", "b").withIndex()) {
            viewModelUnderTest.dispatch(OnInputMessageChanged(Triple(line, 1, 0)))
            viewModelUnderTest.send()
            awaitState { it.messages.count { m -> m is Text2 } == sent + 1 }
        }
        // After both sends, r-2 still maps the device language to the stored translation and
        // nothing else.
        assertEquals(mapOf(language to "zwei"), (viewModelUnderTest.uiState.value.messages.first { it.messageId == "r-2" } as Text).translated)
    }

    @Test
    fun aSecondTapWhileTheLineGoesOutSendsItOnce() {
        enterRoomOfAria("twice@example.com", "star-74")
        viewModelUnderTest.dispatch(InitRoom("host-star-74", ""))
        awaitState { it.chatRoomDetail != null }
        viewModelUnderTest.dispatch(OnInputMessageChanged(Triple("hello", 5, 0)))

        // Two clicks are dispatched back to back without waiting, so the second one arrives while
        // the first send may still be in flight.
        viewModelUnderTest.dispatch(FanChatRoomAction.OnClickSend)
        viewModelUnderTest.dispatch(FanChatRoomAction.OnClickSend)

        awaitState { it.input.isEmpty() }
        // Counts only the server's messages with userType "fan"; exactly one "hello" shows the
        // line went out once.
        assertEquals(listOf("hello"), server.chatMessages("host-star-74").filter { it["userType"] == "fan" }.map { it["content"] })
    }

    @Test
    fun searchGoesFromTheNewestMatchToOlderOnes() {
        enterRoomOfAria("search@example.com", "star-5")
        viewModelUnderTest.dispatch(InitRoom("host-star-5", ""))
        awaitState { it.messages.isNotEmpty() }

        viewModelUnderTest.dispatch(FanChatRoomAction.OnClickSearch)
        // The upper-case "O" matches the lower-case o in both "one" and "two", so the search
        // ignores case.
        viewModelUnderTest.dispatch(OnQueryChanged(Triple("O", 1, 0)))
        val newest = awaitState { (it.searchState as? Searching)?.currentMessage != null }.searchState as Searching
        assertEquals("r-2", newest.currentMessage!!.messageId)
        // At the newest match, up is enabled because an older match exists, and down is disabled
        // because there is no newer one.
        assertEquals(true to false, newest.upEnabled to newest.downEnabled)

        viewModelUnderTest.dispatch(FanChatRoomAction.OnClickSearchUp)
        // Read straight after dispatch with no wait, so the step is expected to apply before
        // dispatch returns.
        val older = viewModelUnderTest.uiState.value.searchState as Searching
        assertEquals("r-1", older.currentMessage!!.messageId)
        assertEquals(false to true, older.upEnabled to older.downEnabled)

        // Pressing search a second time closes it.
        viewModelUnderTest.dispatch(FanChatRoomAction.OnClickSearch)
        assertEquals(SearchInactive, viewModelUnderTest.uiState.value.searchState)
    }

    /** [email] in [star]'s room, granted [pack] by the backend, opens the emoticon panel; its state once it lists emoticons. */
    private fun openEmoticonPanel(email: String, star: String, pack: BackendServer.OwnedPack): FanChatRoomUiState {
        enterRoomOfAria(email, star)
        // The pack is granted after the fan has connected but before the room is entered.
        server.grantPack(email, pack)
        viewModelUnderTest.dispatch(InitRoom("host-$star", ""))
        awaitState { it.chatRoomDetail != null }
        viewModelUnderTest.dispatch(FanChatRoomAction.OnClickEmoticon)
        return awaitState { it.emoticons.isNotEmpty() }
    }

    @Test
    fun theEmoticonPanelOpensOnTheFansFirstPackAndAPickedEmoticonCanBeSent() {
        val open = openEmoticonPanel("emoticon@example.com", "star-6", BackendServer.OwnedPack("pack-1", "Hearts", "free", null, false))
        assertEquals(listOf("pack-1"), open.stickers.map { it.id })
        assertEquals(EmoticonTab.Pack("pack-1"), open.tabType)
        // Sorted, because the list's order is not part of the check; the pack holds four items,
        // its id plus 1 to 4.
        assertEquals(listOf("pack-1-1", "pack-1-2", "pack-1-3", "pack-1-4"), open.emoticons.map { it.id }.sorted())
        // With no line written, send is offered only once an emoticon is picked.
        assertEquals(false, open.composerState.isSendEnabled)
        // Picking the first listed emoticon, which the sent message later shows is pack-1-1.
        viewModelUnderTest.dispatch(FanChatRoomAction.OnClickEmoticonItem(open.emoticons.first()))
        assertEquals(true, viewModelUnderTest.uiState.value.composerState.isSendEnabled)

        // Pressing the emoticon button again; a banner is expected not to be shown afterwards.
        viewModelUnderTest.dispatch(FanChatRoomAction.OnClickEmoticon)
        assertEquals(false, viewModelUnderTest.uiState.value.hasBanner)

        // Sent, it comes back with its emoticon and the room shows it as its image (a plain block: the image doesn't load here).
        viewModelUnderTest.send()
        // The picked emoticon is cleared once it has been sent; the one fan message holds its id
        // and empty text.
        val sent = awaitState { it.emoticon == null }.messages.filterIsInstance<Text2>().single()
        assertEquals("pack-1-1" to "", sent.emoticonItem?.id to sent.content)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        // The screen is rendered after the send, so the message is already in state when the first
        // frame is drawn.
        activity.setContent { ChatRoomScreen("host-star-6", null, false, {}, {}, {}, {}, viewModelUnderTest) }
        frames()
        // single() fails unless exactly one node carries the message's tag.
        val shown = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.all()
            .single { it.config.getOrNull(SemanticsProperties.TestTag) == "message-${sent.messageId}" }
        // The message's subtree has one content description and no text at all.
        assertEquals(listOf(listOf("Emoticon")), shown.all().mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription) })
        assertEquals(emptyList<String>(), shown.all().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() })
    }

    @Test
    fun twoEmoticonsSentAreListedOnThePanelsRecentTabNewestFirst() {
        val open = openEmoticonPanel("recent@example.com", "star-73", BackendServer.OwnedPack("pack-2", "Stars", "free", null, false))
        // Sorted by id, so pack-2-1 is sent before pack-2-2, each send waiting until the picked
        // emoticon clears.
        for (item in open.emoticons.sortedBy { it.id }.take(2)) {
            viewModelUnderTest.dispatch(FanChatRoomAction.OnClickEmoticonItem(item))
            viewModelUnderTest.send()
            awaitState { it.emoticon == null }
        }

        // A null tab selects the recent tab.
        viewModelUnderTest.dispatch(FanChatRoomAction.OnClickEmoticonTab(null))
        val recent = awaitState { it.recentStickers.size == 2 }
        assertEquals(EmoticonTab.Recent, recent.tabType)
        // pack-2-2 was sent last and is listed first.
        assertEquals(listOf("pack-2-2", "pack-2-1"), recent.recentStickers.map { it.id })
    }
}
