/*
 * Runs the home screen's use cases on the real repositories, the backend replacement and the fan
 * stores. They cover the friend lists and their refresh, entering a room by its artist and the
 * read time, unread counts, marketing consent and launch ads, the install referrer, and the store
 * link by device language. Most tests sign up one fan and add friends on the server with befriend,
 * then build use cases over the base class's rooms, common, preferences, cache and appApi.
 */
package com.mimeza.fromm.domain.chat.usecases

import testsupport.BackendTest
import android.app.Application
import backend.BackendServer
import com.mimeza.fromm.data.repositories.subscription.ArtiRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.FanRepositoryImpl
import com.mimeza.fromm.domain.fan.exceptions.ChatException
import com.mimeza.fromm.domain.fan.usecases.auth.AuthParam
import com.mimeza.fromm.domain.fan.usecases.auth.UpdateMarketingInfoUseCase
import com.mimeza.fromm.domain.fan.usecases.common.InstallReferrerUseCase
import com.mimeza.fromm.domain.fan.usecases.home.CheckAppLaunchMarketingUseCase
import com.mimeza.fromm.domain.fan.usecases.home.SetMarketingAdExpiryTimeUseCase
import com.mimeza.fromm.fan.handler.DeviceInfoHandler
import com.mimeza.fromm.domain.fan.usecases.user.StoreUrlParam
import com.mimeza.fromm.domain.fan.usecases.user.StoreUrlResult
import com.mimeza.fromm.domain.fan.usecases.user.UserUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import region.RegionConfigProvider
import java.util.Locale

/** The home screen's use cases over the real repositories, the backend replacement and the fan stores. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeUseCasesTest : BackendTest("home_test") {
    /**
     * The launch-ad test activates a config through common; clearing it here keeps it from
     * outliving that test.
     */
    @After
    fun stop() {
        cache.config = null
    }

    private fun signedInFan() = signUpAndIn("home@example.com")

    /**
     * A non-best friend with no nick and a display name made from the id.
     */
    private fun friend(starId: String) = BackendServer.Friendship(starId, "Star $starId", best = false, since = 0, nick = null)

    @Test
    fun aRefreshLoadsFriendsAddedOnTheServerIntoTheListsTheHomeReadsFromCache() = runBlocking {
        signedInFan()
        server.befriend("home@example.com", friend("star-1"))
        val getFriendsAndChatRooms = GetFriendsAndChatRoomsUseCase(rooms)
        // The true flag loads from the server; the later false calls read the cached lists.
        getFriendsAndChatRooms(ChatLoadParam(true, false, false))
        server.befriend("home@example.com", friend("star-2"))

        // The cached lists do not know the new friend until a refresh.
        assertEquals(listOf("star-1"), getFriendsAndChatRooms(ChatLoadParam(false, false, false)).friendsAndChatRooms.friends.normalFriends.map { it.arti.id })
        // The refresh reloads from the server, and afterwards both friends and their host rooms
        // are in cache, in order.
        RefreshFriendUseCase(rooms)()
        val cached = getFriendsAndChatRooms(ChatLoadParam(false, false, false)).friendsAndChatRooms
        assertEquals(listOf("star-1", "star-2"), cached.friends.normalFriends.map { it.arti.id })
        assertEquals(listOf("host-star-1", "host-star-2"), cached.chatRooms.map { it.hostChatRoomId })
    }

    @Test
    fun aNewFriendsRoomIsEnteredByItsArtistAndReportedReadUpToNow() = runBlocking {
        signedInFan()
        server.befriend("home@example.com", friend("star-1"))
        GetFriendsAndChatRoomsUseCase(rooms)(ChatLoadParam(true, false, false))
        // A friend added after the rooms were loaded is found by loading them again.
        server.befriend("home@example.com", friend("star-2"))
        // star-2 was added after the load, yet its room is still found. The result pairs its host
        // room id and room id.
        val entered = EnterChatRoomUseCase(rooms)(EnterChatRoomParam("star-2"))
        assertEquals(EnterChatRoomResult("host-star-2", "room-star-2"), entered)

        val before = System.currentTimeMillis()
        // Report records the current time as the room's last read time; the other room stays at 0.
        ChatReportStatusUseCase(rooms)(ChatReportStatusParam(entered.hostChatRoomId, ChatReportState.Report))
        assertTrue(preferences.getChatRoomLastReadTime("host-star-2") >= before)
        assertEquals(0L, preferences.getChatRoomLastReadTime("host-star-1"))

        // An artist with no room with the fan has none to enter.
        val failure = runCatching { EnterChatRoomUseCase(rooms)(EnterChatRoomParam("star-9")) }.exceptionOrNull()
        assertEquals(ChatException.ChatRoomNotFound, failure)
    }

    @Test
    fun theServersUnreadCountsAreWhereRoomNotificationsCountOnFrom() {
        // A count for a room that the server's counts below do not name.
        preferences.saveUnreadChatCount("host-star-3", 7)
        // Named rooms take the server's counts, zero included.
        ChatReportUseCase(common)(UnreadCountsParam(mapOf("host-star-1" to 4, "host-star-2" to 0)))
        assertEquals(4, preferences.getUnreadChatCount("host-star-1"))
        assertEquals(0, preferences.getUnreadChatCount("host-star-2"))
        // A room the counts do not name keeps its own.
        assertEquals(7, preferences.getUnreadChatCount("host-star-3"))
    }

    @Test
    fun marketingConsentFromTheHomeAdReachesTheFansProfile() = runBlocking {
        signedInFan()
        // The repository is built directly. The first AuthParam field carries the consent and the
        // rest stay null.
        val fan = FanRepositoryImpl(preferences, cache, appApi)
        UpdateMarketingInfoUseCase(fan)(AuthParam(true, null, null, null))
        assertTrue(fan.getFanProfile(true, false).marketingAgreed)
    }

    @Test
    fun theLaunchAdsStayHiddenUntilTheirExpiryAndAskForThePhoneOrTheConsent() = runBlocking {
        signedInFan()
        // The operator has the banner switched off (the replacement serves no banners).
        server.showMarketingBanner = false
        // The banner switch is fetched into the active config before the check reads it.
        common.fetchAndActivateConfig(false)
        val fan = FanRepositoryImpl(preferences, cache, appApi)
        val check = CheckAppLaunchMarketingUseCase(common, fan, ArtiRepositoryImpl(preferences, cache, appApi),
            RegionConfigProvider("global"), DeviceInfoHandler(context))
        // Never closed: the fan without a phone number is asked for one.
        check().run { assertTrue(phoneNumAd); assertFalse(marketingAgreeAd); assertTrue(navigateToPhone) }

        // Closed: hidden for thirty days, while the phone number is still asked for elsewhere.
        SetMarketingAdExpiryTimeUseCase(common)()
        // The closed ad is hidden for thirty days, and neither ad shows. navigateToPhone stays
        // true because there is still no phone number.
        check().run { assertFalse(phoneNumAd); assertFalse(marketingAgreeAd); assertTrue(navigateToPhone) }

        // With a phone number and no consent, the expired ad asks for the consent instead.
        UpdateMarketingInfoUseCase(fan)(AuthParam(false, "KR", "82", "1012345678"))
        // An expiry 1 ms in the past counts as expired. With a phone number now saved and consent
        // false, the consent ad shows and the phone is no longer asked for.
        common.setMarketingAdExpiryTime(System.currentTimeMillis() - 1)
        check().run { assertFalse(phoneNumAd); assertTrue(marketingAgreeAd); assertFalse(navigateToPhone) }
    }

    @Test
    fun theInstallReferrerIsAskedForOnlyOnce() = runBlocking {
        // Nothing has been checked yet. Each call returns null, and the first one marks the
        // install as checked.
        val installReferrer = InstallReferrerUseCase(context, common)
        assertFalse(preferences.isInstallReferrerChecked())
        // Without a Play Store there is no referrer; the install is still marked checked.
        assertEquals(null, installReferrer())
        assertTrue(preferences.isInstallReferrerChecked())
        assertEquals(null, installReferrer())
    }

    @Test
    fun theStoreOpensInTheDeviceLanguagesVersionAndNoStoreStaysEmpty() {
        // Locale.setDefault changes the whole JVM, so the default is restored in finally even when
        // an assertion fails.
        val default = Locale.getDefault()
        try {
            Locale.setDefault(Locale.JAPANESE)
            // Japanese adds the language to the base, and a trailing slash is not doubled. Korean
            // keeps the base as it is, French falls back to "en", a false flag keeps the base, and
            // an empty base stays empty.
            assertEquals(StoreUrlResult("https://store.example/ja"), UserUseCase()(StoreUrlParam("https://store.example/", true)))
            Locale.setDefault(Locale.KOREAN)
            assertEquals("https://store.example", UserUseCase()(StoreUrlParam("https://store.example", true)).url)
            Locale.setDefault(Locale.FRENCH)
            assertEquals("https://store.example/en", UserUseCase()(StoreUrlParam("https://store.example", true)).url)
            assertEquals("https://store.example", UserUseCase()(StoreUrlParam("https://store.example", false)).url)
            assertEquals("", UserUseCase()(StoreUrlParam("", true)).url)
        } finally {
            Locale.setDefault(default)
        }
    }
}
