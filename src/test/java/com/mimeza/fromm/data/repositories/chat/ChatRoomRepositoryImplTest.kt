/*
 * Builds ChatRoomRepositoryImpl from BackendTest's cache, app API, fan and arti stores and
 * preferences, plus an arti preferences data source, and drives it through three use cases. Each
 * test signs a fan up and in, then befriends stars on the local server. The tests check how
 * friends and rooms are split, cached and stored. They also check how forbidden words in a room
 * nick or name are reported, and how an applied artist theme reaches a best friend's room but not
 * a normal friend's.
 */
package com.mimeza.fromm.data.repositories.chat

import testsupport.BackendTest
import android.app.Application
import android.content.Context
import app.chat.model.Host
import app.friends.NormalStatus
import app.theme.ColorMode
import com.mimeza.fromm.data.datasource.db.entity.common.ArtiThemeEntity
import backend.BackendServer
import com.mimeza.fromm.data.datasource.di.ArtiDataStoreModule
import com.mimeza.fromm.data.datasource.network.utils.ReaderApiCallManager
import com.mimeza.fromm.domain.chat.usecases.ChatLoadParam
import com.mimeza.fromm.domain.chat.usecases.ChatRoomDetailParam
import com.mimeza.fromm.domain.chat.usecases.ForbiddenContentResult
import com.mimeza.fromm.domain.chat.usecases.GetChatThemeParam
import com.mimeza.fromm.domain.chat.usecases.GetChatThemeUseCase
import com.mimeza.fromm.domain.chat.usecases.GetFriendsAndChatRoomsUseCase
import com.mimeza.fromm.domain.chat.usecases.UpdateChatRoomDetailSuccess
import com.mimeza.fromm.domain.chat.usecases.UpdateChatRoomDetailUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** ChatRoomRepositoryImpl (through GetFriendsAndChatRoomsUseCase) over the backend replacement, the API cache and the fan stores. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRoomRepositoryImplTest : BackendTest("rooms_test") {
    /**
     * The arti preferences source is put together from ArtiDataStoreModule's providers, with its
     * own private shared-preferences file.
     */
    private val repository = ChatRoomRepositoryImpl(
        cache, appApi, fanDb, artiDb, ReaderApiCallManager(), preferences,
        ArtiDataStoreModule.providePreferencesDataSource(
            ArtiDataStoreModule.providePreferences(context),
            context.getSharedPreferences("rooms_test_arti_encrypted", Context.MODE_PRIVATE),
            ArtiDataStoreModule.providePreferencesDataStore(context),
        ),
    )
    private val getFriendsAndChatRooms = GetFriendsAndChatRoomsUseCase(repository)
    private val updateChatRoomDetail = UpdateChatRoomDetailUseCase(repository)
    private val getChatTheme = GetChatThemeUseCase(repository)

    /**
     * Each test first signs up and in with this address, which is the user the befriend calls
     * below name.
     */
    private fun signedInFan() = signUpAndIn("rooms@example.com")

    @Test
    fun loadingFriendsAndChatRoomsFillsTheStoresAndTheCacheAnswersLater() = runBlocking {
        signedInFan()
        // Three days ago in milliseconds: 3 × 86,400,000.
        val since = System.currentTimeMillis() - 3 * 86_400_000L
        server.befriend("rooms@example.com", BackendServer.Friendship("star-1", "Aria", best = true, since = since, nick = "aria-fan"))
        server.befriend("rooms@example.com", BackendServer.Friendship("star-2", "Bo", best = false, since = since, nick = null))

        // The first flag true makes the load go to the server; the later call with false is
        // answered from the cache.
        val loaded = getFriendsAndChatRooms(ChatLoadParam(true, false, false)).friendsAndChatRooms

        // Friends come split by kind; each room carries its host's relationship.
        assertEquals(listOf("star-1"), loaded.friends.bestFriends.map { it.arti.id })
        assertEquals(listOf("star-2"), loaded.friends.normalFriends.map { it.arti.id })
        assertEquals(NormalStatus, loaded.friends.normalFriends.single().status)
        // A friend made 3 days ago has a dDay of 4, so the day of befriending counts as day 1.
        assertEquals(4, loaded.friends.bestFriends.single().dDay)
        assertEquals(
            listOf(Host.Relationship.BEST_FRIEND, Host.Relationship.NORMAL_FRIEND),
            loaded.chatRooms.map { it.host.relationship },
        )
        // The stores are filled: cache lists, the fan's room nick (a missing nick stored empty), the update time.
        assertEquals(2, cache.chatRooms!!.size)
        assertEquals(1, cache.normalFriendsDataModels!!.size)
        // Room nicks are stored under "host-" plus the star id.
        assertEquals("aria-fan", preferences.getChatRoomNickname("host-star-1"))
        assertEquals("", preferences.getChatRoomNickname("host-star-2"))
        assertNotEquals(0L, preferences.getLastUpdatedFriendsAt())

        // With the cache full, a load that does not ignore it makes no request and has no update time.
        server.stop()
        val cached = getFriendsAndChatRooms(ChatLoadParam(false, false, false)).friendsAndChatRooms
        assertEquals(loaded.chatRooms, cached.chatRooms)
        assertEquals(loaded.friends.bestFriends, cached.friends.bestFriends)
        // A cached load returns no lastUpdatedAt, even though the preference still holds the
        // earlier update time.
        assertNull(cached.friends.lastUpdatedAt)
    }

    @Test
    fun forbiddenWordsInANickOrRoomNameAreReportedForThatFieldAndAcceptedChangesReachTheCache() = runBlocking {
        signedInFan()
        server.befriend("rooms@example.com", BackendServer.Friendship("star-3", "Dee", best = false, since = 0, nick = "old"))
        // The word is added in lower case, while the nick below has "BadWord". It is still
        // reported as "badword", so the match ignores case.
        server.forbiddenWords += "badword"
        // Loads the rooms so the cache holds room-star-3 before it is updated.
        getFriendsAndChatRooms(ChatLoadParam(true, false, false))

        assertEquals(ForbiddenContentResult(listOf("badword")), updateChatRoomDetail(ChatRoomDetailParam("room-star-3", nick = "a BadWord nick")))
        assertEquals(ForbiddenContentResult(listOf("badword")), updateChatRoomDetail(ChatRoomDetailParam("room-star-3", chatRoomName = "badword room")))
        // After both refused updates, the cached nick is still "old".
        assertEquals("old", cache.chatRooms!!.single().nick)

        assertEquals(UpdateChatRoomDetailSuccess, updateChatRoomDetail(ChatRoomDetailParam("room-star-3", nick = "new")))
        // The cached room takes the new nick and keeps its name; the server keeps it too.
        assertEquals("new", cache.chatRooms!!.single().nick)
        assertNull(cache.chatRooms!!.single().chatRoomName)
        // A fresh server load that ignores the cache returns the new nick.
        assertEquals("new", getFriendsAndChatRooms(ChatLoadParam(true, false, false)).friendsAndChatRooms.chatRooms.single().settings.nick)
    }

    @Test
    fun aBestFriendOnlyThemeColoursOnlyTheBestFriendsRoom() = runBlocking {
        signedInFan()
        server.befriend("rooms@example.com", BackendServer.Friendship("star-5", "Eve", best = true, since = 0, nick = null))
        server.befriend("rooms@example.com", BackendServer.Friendship("star-6", "Fay", best = false, since = 0, nick = null))
        // The same dark/light pair fills every colour slot, so any themed colour reads as
        // ColorMode("#000000", "#FFFFFF").
        val colours = mapOf("dark" to "#000000", "light" to "#FFFFFF")
        // The theme is saved straight into the fan store and takes effect through the applied
        // theme id set next.
        fanDb.saveArtiTheme(ArtiThemeEntity(
            "theme-1", "icon.png", null, null, null, "icon-1", "Eve", null, null, null, false, colours, colours, null,
            emptyList(), false, true, colours, colours, colours, colours, colours, colours, colours, colours, colours,
            colours, colours, colours, colours, colours, mapOf("en" to "Eve"), null, "1.0"))
        preferences.setAppliedArtiThemeId("theme-1")

        val theme = getChatTheme(GetChatThemeParam("room-star-5")).chatTheme
        assertEquals(ColorMode("#000000", "#FFFFFF"), theme!!.sendMessageBackground)
        // star-6 is a normal friend and gets no chat theme, while star-5, a best friend, does.
        assertNull(getChatTheme(GetChatThemeParam("room-star-6")).chatTheme)

        // Without an applied theme nobody gets one.
        preferences.setAppliedArtiThemeId("")
        assertNull(getChatTheme(GetChatThemeParam("room-star-5")).chatTheme)
    }
}
