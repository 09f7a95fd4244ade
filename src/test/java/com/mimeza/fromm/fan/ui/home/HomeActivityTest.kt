/*
 * Starts HomeActivity under Robolectric for a newly signed-up fan after putting friendships,
 * favourites, a banner or Firestore messages in place, mostly followed by clearing
 * ApiCacheDataSource's friends. Rows are read by view id with texts(), and taps are followed
 * through Robolectric's shadow activity, whose next started intent names the screen that was
 * opened. openChatsTab builds the activity and switches the bottom navigation to the chats tab,
 * and rows() lists the laid-out children of the chats list. Every controller built goes into
 * screens for closeScreens.
 */
package com.mimeza.fromm.fan.ui.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.firebase.Firebase
import com.google.firebase.Timestamp
import com.google.firebase.firestore.firestore
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.ArtiProfileActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import repository.ArtiRepository
import repository.AuthRepository
import com.mimeza.fromm.feature.fan.favorite.FavoriteActivity
import java.util.Date
import java.util.UUID
import testsupport.closeScreens
import testsupport.idleUntil
import testsupport.texts
import testsupport.AppTest

/**
 * The older home as the program starts it (its activity component, its view model from
 * ScreenFactory, home_graph's start tab) over the backend replacement: the friends tab lists the
 * signed-in fan's friends under their header, and a friend's row opens the artist's profile; without
 * a ticket, the ticket slot's add-friend opens the tickets; the fan's own row, the friends' header and
 * a favourite open the fan's profile, the friend details and that artist's profile.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest : AppTest() {
    /**
     * Each built ActivityController is kept here so close() can hand them all to closeScreens.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    @Test
    fun theFriendsTabListsTheFansFriendsAndAFriendsRowOpensTheArtistsProfile() {
        val email = "oldhome2-${UUID.randomUUID()}@example.com"
        signUpFan(email)
        // Aria is a best friend and Bo is not; both show up as friend rows.
        server.befriend(email, BackendServer.Friendship("star-1", "Aria", best = true, since = 0, nick = null))
        server.befriend(email, BackendServer.Friendship("star-2", "Bo", best = false, since = 0, nick = null))
        (component.apiCacheDataSourceProvider.get() as ApiCacheDataSource).clearFriends()

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().also { screens += it }.get()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler)
        // Waits until both names are laid out.
        idleUntil { list.texts(R.id.tv_friend_name).size == 2 }

        assertEquals(listOf("Aria", "Bo"), list.texts(R.id.tv_friend_name))
        // The header counts both friends.
        assertEquals(listOf("2"), list.texts(R.id.tv_all_friends_header_count))

        // Only laid-out children are searched, and Bo's row is the one whose name view reads Bo.
        val boRow = (0 until list.childCount).map { list.getChildAt(it) }.first { it.texts(R.id.tv_friend_name) == listOf("Bo") }
        boRow.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // nextStartedActivity takes the intent that peek found.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ArtiProfileActivity::class.java.name, started.component?.className)
        // The profile gets the friendship's starId as artiId.
        assertEquals("star-2", started.getStringExtra("artiId"))
    }

    @Test
    fun theChatsTabListsTheFansRoomsUnderTheirNamesInTheServersOrder() {
        val email = "oldhome3-${UUID.randomUUID()}@example.com"
        signUpFan(email)
        // Only Cy's friendship has a roomName, so the two rows test both naming cases.
        server.befriend(email, BackendServer.Friendship("star-3", "Cy", best = true, since = 0, nick = null, roomName = "Cy's corner"))
        server.befriend(email, BackendServer.Friendship("star-4", "Di", best = false, since = 0, nick = null))
        (component.apiCacheDataSourceProvider.get() as ApiCacheDataSource).clearFriends()

        val activity = openChatsTab()
        val root = activity.window.decorView
        idleUntil { root.texts(R.id.tv_chat_room_name).size == 2 }

        // A room the fan named shows that name; the other shows the artist's.
        assertEquals(listOf("Cy's corner", "Di"), root.texts(R.id.tv_chat_room_name))

        val diRow = root.rows().first { it.texts(R.id.tv_chat_room_name) == listOf("Di") }
        diRow.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(com.mimeza.fromm.fan.ui.chat.ChatActivity::class.java.name, started.component?.className)
        // The chat room gets the starId as star_id, the same extra the room tests send.
        assertEquals("star-4", started.getStringExtra("star_id"))
    }

    @Test
    fun theChatsTabShowsEachRoomsLatestMessageAndUnreadCountPostedBeforeItOpened() {
        val email = "oldhome8-${UUID.randomUUID()}@example.com"
        signUpFan(email)
        server.befriend(email, BackendServer.Friendship("star-7", "Gil", best = false, since = 0, nick = null))
        // The fan profile is cleared along with the friends on the next line.
        server.befriend(email, BackendServer.Friendship("star-8", "Hana", best = false, since = 0, nick = null))
        (component.apiCacheDataSourceProvider.get() as ApiCacheDataSource).run { clearFriends(); fanProfileDataModel = null }
        // Gil wrote twice in his room before the home opened, as the chat's Firestore holds it.
        val at = System.currentTimeMillis() - 60_000
        listOf("m-1" to "first from Gil", "m-2" to "more from Gil").forEachIndexed { i, (id, content) ->
            val sent = Timestamp(Date(at + i * 1_000))
            // Written to the Firestore database named "chat" plus the server's user id for the
            // fan, under the room's messages collection with the message id as document id.
            Firebase.firestore("chat" + server.userId(email)).collection("chat/host-star-7/messages").document(id).set(mapOf(
                "hostChatRoomId" to "host-star-7", "messageId" to id, "userId" to "star-7", "userType" to "star",
                "content" to content, "createdAt" to sent, "updatedAt" to sent))
        }

        val activity = openChatsTab()
        val root = activity.window.decorView
        idleUntil { "more from Gil" in root.texts(R.id.tv_chat_room_last_message) }

        // Gil's room shows his latest message and both unread; Hana's room none (its count hidden at 0).
        assertEquals(listOf("more from Gil", ""), root.texts(R.id.tv_chat_room_last_message))
        // The unread counts read "2" and "0"; Hana's count view still holds "0" even though it is
        // hidden.
        assertEquals(listOf("2", "0"), root.texts(R.id.tv_chat_room_unread_count))
    }

    @Test
    fun withoutRoomsTheChatsTabOffersToAddAFriend() {
        // It shares a prefix with another test, but the UUID keeps the account apart.
        val email = "oldhome3-${UUID.randomUUID()}@example.com"
        signUpFan(email)
        (component.apiCacheDataSourceProvider.get() as ApiCacheDataSource).clearFriends()

        val activity = openChatsTab()
        val root = activity.window.decorView
        // With no friends, the chats tab shows the add-friend button.
        idleUntil { root.findViewById<View>(R.id.btn_chat_no_friend_add) != null }

        root.requireViewById<View>(R.id.btn_chat_no_friend_add).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(com.mimeza.fromm.feature.fan.searcharti.SearchArtiActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun theMoreTabLoadsTheMorePageForTheSignedInFan() {
        // Saved before sign-up, so the session has the email when the home starts.
        val email = "oldhome4-${UUID.randomUUID()}@example.com"
        // The sign-in screen keeps the account's email; the session takes it as its user name.
        (component.sessionPreferenceDataSourceProvider.get() as com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource).saveEmail(email)
        signUpFan(email)

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().also { screens += it }.get()
        // Setting selectedItemId switches the bottom bar to the more tab.
        activity.requireViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_more
        val root = activity.window.decorView
        // The shadow records the last URL the WebView was asked to load; null means nothing has
        // loaded yet.
        idleUntil { root.findViewById<android.webkit.WebView>(R.id.web_view)?.let { shadowOf(it).lastLoadedUrl } != null }

        // The page of the build's environment in the device language, for the fan's account.
        val webView = root.requireViewById<android.webkit.WebView>(R.id.web_view)
        // Uri.encode percent-encodes the address, so for example "@" becomes "%40".
        assertEquals("https://message.fanapp.example/en/more?email=" + android.net.Uri.encode(email), shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun theFavouritesHeadersEditOpensTheFavouritesAndTheBannerRowShows() {
        val email = "oldhome5-${UUID.randomUUID()}@example.com"
        // Signs up through AuthRepository directly, so that the favourite can be added in the same
        // blocking block.
        runBlocking {
            (component.authRepositoryImplProvider.get() as AuthRepository)
                .signUp(email, "secret-1", UUID.randomUUID().toString(), "fan", true, "", 2000)
            // Registered before star-5 is made a favourite.
            server.stars["star-5"] = "Eve"
            (component.artiRepositoryImplProvider.get() as ArtiRepository).addFavoriteArti("star-5")
        }
        server.befriend(email, BackendServer.Friendship("star-1", "Aria", best = true, since = 0, nick = null))
        // The banner sits under friend_list_page_top with an English image and link and no
        // background colour.
        server.banners["friend_list_page_top"] = mapOf("id" to 7, "imageOverseas" to mapOf("en" to "https://cdn.example.com/b.png"),
            "linkUrlOverseas" to mapOf("en" to "https://example.com/event"), "backgroundColor" to null)
        (component.apiCacheDataSourceProvider.get() as ApiCacheDataSource).clearFriends()

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().also { screens += it }.get()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler)
        // Waits until the banner image is laid out; its height is then a quarter of the list's
        // width, e.g. 270 for a 1080-pixel list.
        idleUntil { (list.findViewById<View>(R.id.img_friend_banner)?.height ?: 0) > 0 }

        // The banner row (its image's placeholder until the image loads) takes the list's width at its image's shape.
        assertEquals(list.width / 4, list.requireViewById<View>(R.id.img_friend_banner).height)
        // What the home started before (its permission request) is not the edit's.
        shadowOf(activity).clearNextStartedActivities()
        list.requireViewById<View>(R.id.btn_favorite_header_edit).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // This is the FavoriteActivity imported from feature.fan.favorite, not the one in this
        // test's sibling package.
        assertEquals(FavoriteActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun withoutATicketTheFriendsTabsAddFriendOpensTheTickets() {
        val email = "oldhome6-${UUID.randomUUID()}@example.com"
        signUpFan(email)
        (component.apiCacheDataSourceProvider.get() as ApiCacheDataSource).clearFriends()

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().also { screens += it }.get()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler)
        // With no ticket, the friends list shows btn_ticket_empty_add.
        idleUntil { list.findViewById<View>(R.id.btn_ticket_empty_add) != null }
        // Clears what the home started on launch, so the next intent can only come from the tap.
        shadowOf(activity).clearNextStartedActivities()
        list.requireViewById<View>(R.id.btn_ticket_empty_add).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The tap opens TicketActivity.
        assertEquals(com.mimeza.fromm.feature.ticket.TicketActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun theFansOwnRowOpensTheirProfileTheFriendsHeaderTheFriendDetailsAndAFavouriteItsArtist() {
        val email = "oldhome7-${UUID.randomUUID()}@example.com"
        // The sign-up's name argument is "Mina", which the fan's own row shows below.
        runBlocking {
            (component.authRepositoryImplProvider.get() as AuthRepository)
                .signUp(email, "secret-1", UUID.randomUUID().toString(), "Mina", true, "", 2000)
            server.stars["star-6"] = "Fay"
            (component.artiRepositoryImplProvider.get() as ArtiRepository).addFavoriteArti("star-6")
        }
        // Aria gives the friends header a count to tap; the profile cache is cleared with the
        // friends on the next line.
        server.befriend(email, BackendServer.Friendship("star-1", "Aria", best = true, since = 0, nick = null))
        (component.apiCacheDataSourceProvider.get() as ApiCacheDataSource).run { clearFriends(); fanProfileDataModel = null }

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().also { screens += it }.get()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler)
        // Waits for the favourites to be laid out, since the favourite is the last row tapped.
        idleUntil { list.texts(R.id.tv_favorite_star_name).isNotEmpty() }
        assertEquals(listOf("Mina"), list.texts(R.id.tv_squat_profile_nickname))
        // Clears pending intents, taps the parent of the given view (its row), waits for a new
        // intent and returns it, so each assertion sees only its own tap.
        fun tapOpens(row: Int): android.content.Intent {
            shadowOf(activity).clearNextStartedActivities()
            (list.requireViewById<View>(row).parent as View).performClick()
            idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
            return shadowOf(activity).nextStartedActivity
        }

        assertEquals(com.mimeza.fromm.feature.fan.profile.mine.MyProfileActivity::class.java.name, tapOpens(R.id.tv_squat_profile_nickname).component?.className)
        assertEquals(com.mimeza.fromm.feature.frienddetail.FriendDetailActivity::class.java.name, tapOpens(R.id.tv_all_friends_header_count).component?.className)
        val favourite = tapOpens(R.id.tv_favorite_star_name)
        assertEquals(ArtiProfileActivity::class.java.name, favourite.component?.className)
        // The favourite's profile gets star-6 as artiId.
        assertEquals("star-6", favourite.getStringExtra("artiId"))
    }

    /** The older home started, its bottom bar on the chats tab. */
    private fun openChatsTab(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().also { screens += it }.get().also {
        // Setting selectedItemId switches the bottom bar to the chats tab; the rows load later and
        // callers wait for them.
        it.requireViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_chats
    }

    /** The chats tab's rows: the children of its list. */
    private fun View.rows(): List<View> =
        requireViewById<RecyclerView>(R.id.recycler_chat_rooms).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
}
