/*
 * Tests the chat room in ChatActivity end to end against the backend replacement. The tests cover
 * opening the room from the artist's profile, sending texts, the toolbar layout, long-press copy
 * and hide, and picture and video rows that navigate to their screens. They also cover voice
 * playback, paging in ChatManager and the room notice. roomWithMessages seeds a fan, a friendship
 * and messages spaced a minute apart, and stores them locally unless told not to. Most tests then
 * build ChatActivity with star_id and poll with idleUntil, because rows reach the adapter's differ
 * asynchronously. Some tests skip the screen and call ChatManager, ChatViewModel or
 * ChatRoomViewModel from the component's providers. Compose content is reached through semantics
 * nodes with clickable and tagged.
 */
package com.mimeza.fromm.fan.ui.chat.room

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource
import com.mimeza.fromm.fan.manager.ChatManager
import com.mimeza.fromm.fan.ui.chat.ChatActivity
import com.mimeza.fromm.fan.ui.chat.ChatViewModel
import chatmodel.ChatReceivedAudioItem
import org.junit.After
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPopupMenu
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.content.ClipboardManager
import chatmodel.ChatSendTextItem
import chatmodel.ChatMessageItem
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.ArtiProfileActivity
import com.mimeza.fromm.common.ui.view.DefaultDialog
import org.robolectric.shadows.util.DataSource
import com.mimeza.fromm.fan.ui.chat.imageslider.ChatImageSliderFragmentArgs
import com.mimeza.fromm.fan.ui.chat.imageslider.ChatImageSliderFragment
import com.mimeza.fromm.fan.ui.chat.video.ChatVideoFragmentArgs
import com.mimeza.fromm.fan.ui.chat.video.ChatVideoFragment
import com.mimeza.fromm.feature.videoplayer.VideoPlayerActivity
import model.VideoPlayerParam
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import chatmodel.ChatReceivedImageItem
import chatmodel.ChatReceivedVideoItem
import listadapter.ChatAdapter
import chatmodel.ChatRoomDetail
import kotlinx.coroutines.flow.first
import links.UrlManager
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.UUID
import testsupport.closeScreens
import testsupport.idleUntil
import testsupport.texts
import testsupport.composeRoot
import testsupport.AppTest

/**
 * The older chat as the program opens it: ChatActivity (its component, chat_graph's start
 * ChatRoomFragment, the view models from ScreenFactory) over the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRoomFragmentTest : AppTest() {
    /**
     * Collects every built controller, so the After method can close them all after each test.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * Runs after each test, passing every collected controller to closeScreens.
     */
    @After
    fun close() = closeScreens(screens)

    @Test
    fun fromTheArtistsProfileTheRoomShowsItsMessagesAndTheFansTextsReachTheChatServer() {
        // One message, m0, on the server and in the local store.
        roomWithMessages("star-9", 1)
        // Puts star-9 in the server's stars map under Aria, alongside the friendship, before the
        // profile screen opens.
        server.stars["star-9"] = "Aria"

        // The artist's profile: its chat button opens the older room with the artist's id.
        val profile = Robolectric.buildActivity(ArtiProfileActivity::class.java,
            Intent(app, ArtiProfileActivity::class.java).putExtra("artiId", "star-9")).setup().also { screens += it }.get()
        // The chat button is found by its label, taken from the same string resource.
        val chat = profile.getString(R.string.profile_main_chat)
        idleUntil { clickable(profile.window.decorView, chat) != null }
        // Invokes the compose node's OnClick semantics action directly, with no touch event.
        clickable(profile.window.decorView, chat)!!.config[SemanticsActions.OnClick].action!!()
        // peekNextStartedActivity waits without consuming the intent; nextStartedActivity then
        // takes it.
        idleUntil { shadowOf(profile).peekNextStartedActivity() != null }
        val intent = shadowOf(profile).nextStartedActivity
        assertEquals("star-9", intent.getStringExtra("star_id"))
        // ChatActivity is built from the intent the profile started, so the room opens with
        // exactly the extras the profile set.
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().also { screens += it }.get()
        val root = activity.window.decorView
        // texts gathers the text of every message_text view under root.
        idleUntil { root.texts(R.id.message_text).isNotEmpty() }
        assertEquals(listOf("m0"), root.texts(R.id.message_text))
        // The row shows its text whole on screen: as wide as the text, all of it visible.
        val row = root.requireViewById<TextView>(R.id.message_text)
        val seen = Rect()
        // The row must be at least as wide as the measured text plus its left and right padding,
        // so the text is not cut, and it must have a height.
        assertTrue(row.height > 0 && row.width >= row.paint.measureText("m0") + row.totalPaddingLeft + row.totalPaddingRight)
        // getGlobalVisibleRect is true only when some part of the row is on screen.
        assertTrue(row.getGlobalVisibleRect(seen))
        // The visible rect is exactly the row's size, so no part of it is clipped.
        assertEquals(listOf(row.width, row.height), listOf(seen.width(), seen.height()))

        // Each text is waited for before the next is sent, which keeps the server's order the same
        // as the send order.
        for (text in listOf("hi Aria", "and again")) {
            activity.requireViewById<EditText>(R.id.edit_chat).setText(text)
            activity.requireViewById<View>(R.id.send_button).performClick()
            // Done once a sent item with this text carries a date, which is the stored copy.
            idleUntil { stored(activity, text) }
        }

        // Only the fan's messages are picked by their userType, in the server's order.
        assertEquals(listOf("hi Aria", "and again"), server.chatMessages("host-star-9").filter { it["userType"] == "fan" }.map { it["content"] })
        // Received rows are ChatMessageItem and the fan's rows are ChatSendTextItem; dividers map
        // to null and drop out, leaving m0 ahead of the two sends.
        assertEquals(listOf("m0", "hi Aria", "and again"), (activity.requireViewById<RecyclerView>(R.id.recycler_view).adapter as ChatAdapter)
            .differ.currentList.mapNotNull { (it as? ChatMessageItem)?.text ?: (it as? ChatSendTextItem)?.text })
        // The input is cleared once the text is handed over.
        assertEquals("", activity.requireViewById<EditText>(R.id.edit_chat).text.toString())
    }

    @Test
    fun theRoomOpensWithTheNewestMessagesOnTheServer() {
        // With stored false only the server has the four messages, so the room must fetch them
        // itself when it opens.
        roomWithMessages("star-18", 4, stored = false)
        val activity = Robolectric.buildActivity(ChatActivity::class.java, Intent(app, ChatActivity::class.java).putExtra("star_id", "star-18")).setup().also { screens += it }.get()
        // Reads the received texts from the adapter's current list on each call.
        fun shown() = (activity.requireViewById<RecyclerView>(R.id.recycler_view).adapter as ChatAdapter).differ.currentList.mapNotNull { (it as? ChatMessageItem)?.text }
        // Waits for all four messages, because rows can arrive in several updates.
        idleUntil { shown().size == 4 }
        assertEquals(listOf("m0", "m1", "m2", "m3"), shown())
    }

    @Test
    fun theRoomsToolbarShowsBackSearchAndSettingsSideBySideAndSettingsOpensTheRoomsSettings() {
        // One stored message, so the room has something to wait for.
        roomWithMessages("star-17", 1)
        val intent = Intent(app, ChatActivity::class.java).putExtra("star_id", "star-17")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().also { screens += it }.get()
        idleUntil { activity.window.decorView.texts(R.id.message_text).isNotEmpty() }
        // Keeps visible children that are not TextViews, so titles and text labels are left out of
        // the icon comparison.
        fun ViewGroup.shown() = (0 until childCount).map { getChildAt(it) }.filter { it.visibility == View.VISIBLE && it !is TextView }
        // Fills a rect in window coordinates; an off-screen view gets an empty one.
        fun View.bounds() = Rect().also { getGlobalVisibleRect(it) }

        // Back at the start, then search and settings at the end, side by side; the rest gone.
        val bar = activity.requireViewById<ViewGroup>(R.id.action_bar)
        // Reads the three icons' rects in a single destructuring, in the same order as the ids.
        val (back, search, settings) = listOf(R.id.img_toolbar_back, R.id.img_toolbar_search, R.id.img_toolbar_right_button).map { bar.requireViewById<View>(it).bounds() }
        // Exactly these three icons are visible; any other non-text child showing would fail the
        // test.
        assertEquals(setOf(R.id.img_toolbar_back, R.id.img_toolbar_search, R.id.img_toolbar_right_button), bar.shown().map { it.id }.toSet())
        // Back is on screen and the icons run left to right without overlap; settings ends inside
        // the bar's right edge.
        assertTrue(!back.isEmpty && back.right <= search.left && search.right <= settings.left && settings.right <= bar.bounds().right)

        // The right-hand icon opens the room's settings.
        bar.requireViewById<View>(R.id.img_toolbar_right_button).performClick()
        // recycler_chat_settings exists only once the settings screen is shown.
        idleUntil { activity.findViewById<View>(R.id.recycler_chat_settings) != null }
        // The settings' toolbar: back, and the title whole beside it.
        val settingsBar = activity.requireViewById<ViewGroup>(R.id.toolbar)
        val title = settingsBar.requireViewById<TextView>(R.id.text_toolbar_title)
        // Back is the only visible icon in the settings toolbar.
        assertEquals(listOf(R.id.img_toolbar_back), settingsBar.shown().map { it.id })
        assertEquals(activity.getString(R.string.chat_settings_settings), title.text.toString())
        // The title is at least as wide as its measured text, so it is not cut, and it starts
        // right of the back icon.
        assertTrue(title.width >= title.paint.measureText(title.text.toString()) && title.bounds().left >= settingsBar.requireViewById<View>(R.id.img_toolbar_back).bounds().right)
    }

    @Test
    fun aLongPressOnTheFansOwnTextOffersCopyAndHideAndHidingKeepsItOutOfTheRoom() {
        // One received message, so the fan's text is not alone in the list.
        roomWithMessages("star-15", 1)
        val intent = Intent(app, ChatActivity::class.java).putExtra("star_id", "star-15")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().also { screens += it }.get()
        val root = activity.window.decorView
        idleUntil { root.texts(R.id.message_text).isNotEmpty() }
        activity.requireViewById<EditText>(R.id.edit_chat).setText("hide me")
        activity.requireViewById<View>(R.id.send_button).performClick()
        // With no text given, any sent item that has a date counts as stored.
        idleUntil { stored(activity) }
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        // The adapter position of the fan's own text.
        val position = (list.adapter as ChatAdapter).differ.currentList.indexOfFirst { it is ChatSendTextItem }

        // The position is on screen, so a view holder is bound; the !! fails the test otherwise.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
        // The popup menu shown by the long press is the latest one Robolectric recorded.
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Exactly two items in this order; popup_star is the item that leads to the hide dialog
        // below.
        assertEquals(listOf(R.id.popup_copy, R.id.popup_star), (0 until popup.menu.size()).map { popup.menu.getItem(it).itemId })
        // Calls the menu's listener directly, as a tap on copy would.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.popup_copy))
        shadowOf(Looper.getMainLooper()).idle()
        // The clipboard's first item holds the text.
        assertEquals("hide me", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())

        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.popup_star))
        // The room asks first; the fan confirms.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("HideMessagePopup") != null }
        val confirm = activity.supportFragmentManager.findFragmentByTag("HideMessagePopup") as DefaultDialog
        // onClickConfirm is given the dialog itself.
        confirm.onClickConfirm(confirm)
        // The list drops to m0 alone, so the hidden text left the screen.
        idleUntil { root.texts(R.id.message_text).size == 1 }
        assertEquals(listOf("m0"), root.texts(R.id.message_text))
        // Read again from the store, the hidden text stays out.
        val manager = component.chatManagerProvider.get() as ChatManager
        // Reloads from the local store, so the hidden text must also be excluded there.
        runBlocking { manager.loadMessages("star-15") }
        assertEquals(listOf("m0"), manager.chatMap.value.getValue("star-15").map { it.text })
    }

    @Test
    fun aPictureRowOpensTheSliderAtItAndAVideoRowTheVideoScreen() {
        // Both media URLs point at the backend replacement, so loading them goes to it.
        val picture = server.url() + "/media/p1.jpg"
        // The same address, for the video.
        val video = server.url() + "/media/v1.mp4"
        // The extra messages are placed before m0: the picture 2 s and the video 1 s after start,
        // so the rows read picture, video, then text.
        roomWithMessages("star-13", 1) { at ->
            server.postChatMessage("host-star-13", "p-13", "star-13", picture, at - 2_000, type = "image", thumbnail = "$picture?s")
            // A runningTime of 75_000 ms is 75 s, which the rows show as 1:15.
            server.postChatMessage("host-star-13", "v-13", "star-13", video, at - 1_000, type = "video", thumbnail = "$video.jpg", runningTime = 75_000)
        }
        val intent = Intent(app, ChatActivity::class.java).putExtra("star_id", "star-13")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().also { screens += it }.get()
        val root = activity.window.decorView
        // Waits for txt_time, the video row's length label.
        idleUntil { root.texts(R.id.txt_time).isNotEmpty() }
        // The picture and the video (its length shown), then the text.
        assertEquals(listOf("m0"), root.texts(R.id.message_text))
        // Only one length label is shown: the video's.
        assertEquals(listOf("1:15"), root.texts(R.id.txt_time))
        // Taken once; the controller stays the same across the navigation below.
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.chatNavHostFragment) as NavHostFragment).navController
        // This reference serves only the first row click; the list is looked up again after
        // returning to the room.
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)

        // The row of the first item of [type], scrolled into view.
        fun row(list: RecyclerView, type: Class<*>): View {
            // Position of the first item of the wanted class in the adapter's current list.
            val position = (list.adapter as ChatAdapter).differ.currentList.indexOfFirst(type::isInstance)
            // A missing row fails with the type's name.
            assertTrue("no ${type.simpleName} row", position >= 0)
            // Scrolls so the row gets a view holder; findViewHolderForAdapterPosition returns null
            // for rows that are not laid out.
            list.scrollToPosition(position)
            idleUntil { list.findViewHolderForAdapterPosition(position) != null }
            // The scroll above means the holder now exists; the !! fails the test otherwise.
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        // Tapping the picture row navigates to the slider.
        row(list, ChatReceivedImageItem::class.java).performClick()
        idleUntil { navController.currentDestination?.id == R.id.chat_image_slider_fragment }
        // Reads the slider's arguments back from the back stack entry.
        val slider = ChatImageSliderFragmentArgs.fromBundle(navController.currentBackStackEntry!!.arguments!!)
        // The slider gets the picture's URL itself, not its thumbnail.
        assertEquals(listOf(picture), slider.adItems.toList())
        // There is one picture, so the slider starts at index 0.
        assertEquals(0, slider.startIndex)
        val host = activity.supportFragmentManager.findFragmentById(R.id.chatNavHostFragment) as NavHostFragment
        // Waits until the slider fragment has created its view.
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? ChatImageSliderFragment)?.view != null }
        // The slider fragment is the nav host's current primary fragment.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ChatImageSliderFragment)

        // Returns to the room; the list view is created again, so the earlier list reference is no
        // longer the one on screen.
        navController.popBackStack()
        // Waits until the new list's adapter has items again.
        idleUntil { activity.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0 > 0 }
        // Looks the list up anew before finding the video row.
        row(activity.requireViewById(R.id.recycler_view), ChatReceivedVideoItem::class.java).performClick()
        idleUntil { navController.currentDestination?.id == R.id.chat_video_fragment }
        // Compares the arguments as a whole: the URL, the thumbnail and the 75_000 ms length.
        assertEquals(ChatVideoFragmentArgs(video, "$video.jpg", 75_000), ChatVideoFragmentArgs.fromBundle(navController.currentBackStackEntry!!.arguments!!))
        // The video screen is shown with the video's length.
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? ChatVideoFragment)?.view != null }
        // The video screen shows the same 1:15 length.
        assertEquals(listOf("1:15"), host.childFragmentManager.primaryNavigationFragment!!.requireView().texts(R.id.txt_time))
        // Its play button (shown at a size) plays the video.
        val play = host.childFragmentManager.primaryNavigationFragment!!.requireView().requireViewById<View>(R.id.img_play)
        // The play button has a laid-out size.
        assertTrue(play.width > 0 && play.height > 0)
        // Tapping play starts the player screen.
        play.performClick()
        // Takes the activity the play button started.
        val player = shadowOf(activity).nextStartedActivity
        // The started activity is VideoPlayerActivity.
        assertEquals(VideoPlayerActivity::class.java.name, player.component?.className)
        // The VideoPlayerParam extra carries the video's URL.
        assertEquals(video, player.getParcelableExtra("video_player_param", VideoPlayerParam::class.java)!!.url)
    }

    /** A chat view model and a received voice message [id] of [durationMs] at the backend replacement's address. */
    private fun voiceRow(id: String, room: String, durationMs: Int): Pair<ChatViewModel, ChatReceivedAudioItem> {
        // A fresh view model over the component's manager and room repository.
        val chatViewModel = ChatViewModel(component.chatManagerProvider.get() as ChatManager,
            component.chatRoomRepositoryImplProvider.get() as ChatRoomRepository)
        // The voice message's URL, on the backend replacement.
        val url = server.url() + "/media/$id.m4a"
        // ShadowMediaPlayer can prepare only data sources registered here; this one lasts
        // durationMs and has a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(durationMs, 0))
        // The item's id, room, date, URL and length, which matches the duration registered above.
        return chatViewModel to ChatReceivedAudioItem(id, room, Date(), url, durationMs.toLong())
    }

    @Test
    fun aVoiceRowPlaysItsMessageAndATapOnThePlayingOneStopsIt() {
        // A 3-second voice message.
        val (chatViewModel, voice) = voiceRow("a-1", "host-star-14", 3_000)
        val url = voice.url

        // The first tap starts playback.
        chatViewModel.onMessageClick(voice)
        shadowOf(Looper.getMainLooper()).idle()
        // playingAudio names the URL being played.
        assertEquals(url, chatViewModel.playingAudio.value)
        // The audio player manager reports this URL as playing.
        assertTrue(chatViewModel.audioPlayerManager.isPlaying(url))

        // A second tap on the item that is playing stops it.
        chatViewModel.onMessageClick(voice)
        // Stopping clears playingAudio.
        assertNull(chatViewModel.playingAudio.value)
        // It also drops the player.
        assertNull(chatViewModel.audioPlayerManager.mediaPlayer)
    }

    @Test
    fun aVoiceMessageThatPlayedToItsEndPlaysAgainOnTheNextTap() {
        // A 1-second voice message.
        val (chatViewModel, voice) = voiceRow("a-2", "host-star-19", 1_000)
        val url = voice.url

        chatViewModel.onMessageClick(voice)
        // Waits until playback has ended and playingAudio is back to null.
        idleUntil { chatViewModel.playingAudio.value == null }

        // A tap after the end plays the message again.
        chatViewModel.onMessageClick(voice)
        shadowOf(Looper.getMainLooper()).idle()
        // The audio player manager reports it playing again.
        assertTrue(chatViewModel.audioPlayerManager.isPlaying(url))
    }

    /** The fan's text sent: the room shows its stored copy (with its date) in place of the pending one. */
    private fun stored(activity: ChatActivity, text: String? = null) = (activity.requireViewById<RecyclerView>(R.id.recycler_view).adapter as ChatAdapter)
        .differ.currentList.any { it is ChatSendTextItem && it.date != null && (text == null || it.text == text) }

    /** A fan with Aria ([star]) as a friend whose room has [count] messages a minute apart on the server and, when [stored], in the local store. */
    private fun roomWithMessages(star: String, count: Int, notice: String? = null, stored: Boolean = true, more: (Long) -> Unit = {}) {
        // A random address keeps each fan distinct on the shared backend.
        val email = "oldroom-${UUID.randomUUID()}@example.com"
        signUpFan(email)
        server.befriend(email, BackendServer.Friendship(star, "Aria", best = false, since = 0, nick = null).also { it.notice = notice })
        // Starts count minutes ago, so the last message lands a minute before now; with count 4,
        // m0 is at now − 4 min and m3 at now − 1 min.
        val start = System.currentTimeMillis() - count * 60_000L
        // Message ids are m-<star>-<i> and the texts m0 up to m(count−1), in room host-<star>.
        repeat(count) { server.postChatMessage("host-$star", "m-$star-$it", star, "m$it", start + it * 60_000L) }
        // Callers add further messages relative to start before anything is stored.
        more(start)
        // The chat user is read before the fetch; the fetch asks for count + 10, so one request
        // covers the seeded messages plus those added through more.
        if (stored) runBlocking {
            (component.chatRoomRepositoryImplProvider.get() as ChatRoomRepository).getChatUser()
            (component.chatMessageRepositoryImplProvider.get() as ChatMessageRepository)
                .fetchMessagesWithMetadata(count + 10, "host-$star", null, Date())
        }
    }

    @Test
    fun olderPagesGoInFrontOfTheKeptMessagesUntilNoneRemain() {
        // 130 messages, more than the page of 100 the assertions below expect.
        roomWithMessages("star-10", 130)
        val manager = component.chatManagerProvider.get() as ChatManager
        val star = "star-10"
        // The room is opened before its first load.
        runBlocking { manager.openChatRoom(star); manager.loadMessages(star) }

        // The newest page of 100, oldest first; a full page means older ones may remain.
        assertEquals((30 until 130).map { "m$it" }, manager.chatMap.value.getValue(star).map { it.text })
        // The first page was full, so the room is not marked as having no more data.
        assertEquals(false, manager.chatRoomNoMoreData.value[star])

        // Passes the oldest kept message's createdAt as the cursor; the older messages go in front
        // of the kept ones.
        runBlocking { manager.loadMessages(star, manager.chatMap.value.getValue(star).first().createdAt) }

        // All 130 messages, oldest first.
        assertEquals((0 until 130).map { "m$it" }, manager.chatMap.value.getValue(star).map { it.text })
        // The second load returned only 30, fewer than a page, so the room is now marked as having
        // no more data.
        assertEquals(true, manager.chatRoomNoMoreData.value[star])
    }

    @Test
    fun aHiddenTextInTheNewestPageStillLeavesTheOlderOnesToPageIn() {
        // Again more than a page, so an older page exists.
        roomWithMessages("star-12", 130)
        val manager = component.chatManagerProvider.get() as ChatManager
        val star = "star-12"
        // The sent text appears in chatMap, where its id is read from.
        runBlocking { manager.sendText(star, "hide me") }
        // Finds the sent item by its text, to get its id.
        val sent = manager.chatMap.value.getValue(star).first { it.text == "hide me" }
        // Hides the text, then reloads the newest page from the store.
        runBlocking { manager.hideMessage(star, sent.id); manager.loadMessages(star) }

        // The store's newest page is full though one of it is hidden: older ones may remain.
        assertEquals(false, manager.chatRoomNoMoreData.value[star])
    }


    /**
     * Flattens the semantics tree depth first, each node before its children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** The clickable node of [root]'s compose view that shows [text]. */
    private fun clickable(root: View, text: String) = composeRoot(root)?.semanticsOwner?.unmergedRootSemanticsNode?.all().orEmpty()
        .firstOrNull { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.all().any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } } }

    /** The nodes of the room's compose view (its notice) tagged [tag]. */
    private fun tagged(root: View, tag: String) = composeRoot(root)?.semanticsOwner?.unmergedRootSemanticsNode?.all().orEmpty()
        .filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    @Test
    fun theRoomShowsItsExpiredNoticeAndNotShowingItKeepsItHiddenWhenTheRoomOpensAgain() {
        // The friendship carries the notice "expired".
        roomWithMessages("star-16", 1, notice = "expired")
        val intent = Intent(app, ChatActivity::class.java).putExtra("star_id", "star-16")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().also { screens += it }.get()
        val root = activity.window.decorView
        // Waits for the compose node tagged chat-room-notice.
        idleUntil { tagged(root, "chat-room-notice").isNotEmpty() }
        // The banner view holding the notice is visible.
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.notice_banner).visibility)
        // Collects every text in the compose tree.
        val texts = composeRoot(root)!!.semanticsOwner.unmergedRootSemanticsNode.all()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        // The expired title is among the texts.
        assertTrue(activity.getString(R.string.notice_expired_title) in texts)

        // single() requires exactly one not-show node; its click action is invoked directly.
        tagged(root, "chat-room-notice:not-show").single().config[SemanticsActions.OnClick].action!!()
        // Choosing not to show hides the compose view.
        idleUntil { activity.requireViewById<View>(R.id.compose_view).visibility == View.GONE }
        // The compose view is GONE.
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.compose_view).visibility)

        // The room opens again: the notice stays hidden.
        val again = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().also { screens += it }.get()
        // Waits for the second room's messages, so the notice has had its chance to appear.
        idleUntil { again.window.decorView.texts(R.id.message_text).isNotEmpty() }
        // On the second opening the banner stays hidden.
        assertEquals(View.GONE, again.requireViewById<View>(R.id.notice_banner).visibility)
        // No notice node is present either.
        assertTrue(tagged(again.window.decorView, "chat-room-notice").isEmpty())
    }

    @Test
    fun aNoticeTheFanDoesNotWantAgainStaysHiddenForTheRoom() {
        // The same preferences object backs both view models below.
        val preferences = component.sessionPreferenceDataSourceProvider.get() as FanSessionPreferenceDataSource
        // Builds a fresh view model on each call, so the second one has nothing but the stored
        // preference to carry the choice.
        fun roomViewModel() = ChatRoomViewModel(preferences, component.chatRoomRepositoryImplProvider.get() as ChatRoomRepository,
            UrlManager(server.url()), component.chatManagerProvider.get() as ChatManager)
        // A room detail whose notice is "period ending".
        val detail = ChatRoomDetail("star-11", "room-star-11", null, emptyList(), notice = "period ending")

        // The first view model, which shows the notice.
        val first = roomViewModel()
        // Handing it the detail is what sets the notice state.
        first.setData(detail)
        // first() returns the flow's current value; the test polls until the notice arrives.
        idleUntil { runBlocking { first.noticeState.first() } != null }
        assertEquals("period ending", runBlocking { first.noticeState.first() })

        // Choosing not to show stores an expiry time for the room.
        first.onNoticeNotShowClicked()
        // Waits until the expiry time has been written.
        idleUntil { runBlocking { preferences.getChatRoomNoticeExpiryTime("star-11") } > 0 }
        // The expiry lies more than 23 hours ahead, that is beyond now + 82,800,000 ms.
        assertTrue(runBlocking { preferences.getChatRoomNoticeExpiryTime("star-11") } > System.currentTimeMillis() + 23 * 3_600_000L)

        // The room opens again: the notice stays hidden.
        val again = roomViewModel()
        // A new view model is given the same detail.
        again.setData(detail)
        // Lets its pending work run before reading.
        shadowOf(Looper.getMainLooper()).idle()
        // It reads the stored expiry and leaves the notice null.
        assertNull(runBlocking { again.noticeState.first() })
    }
}
