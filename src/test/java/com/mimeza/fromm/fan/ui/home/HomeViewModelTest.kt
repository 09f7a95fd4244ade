/*
 * Builds HomeViewModel by hand over the real fan, star and chat-room repositories, which use
 * BackendTest's preferences, cache, API and databases, and drives it against the server. The
 * friends test seeds two friendships and one favourite on the server. It then checks the rows, the
 * chat info and the callback value that loadFriends produces. The ad test collects actionEvent on
 * an unconfined scope and calls showMarketingAdIfNeeded twice, turning the server's banner switch
 * off and re-fetching config in between. The scope is cancelled after each test.
 */
package com.mimeza.fromm.fan.ui.home

import testsupport.BackendTest
import testsupport.idleUntil
import android.app.Application
import android.content.Context
import backend.BackendServer
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.di.ArtiDataStoreModule
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.network.utils.ReaderApiCallManager
import com.mimeza.fromm.data.repositories.chat.ChatRoomRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.ArtiRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.FanRepositoryImpl
import com.mimeza.fromm.domain.chat.usecases.RefreshFriendUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.UpdateMarketingInfoUseCase
import com.mimeza.fromm.domain.fan.usecases.home.CheckAppLaunchMarketingUseCase
import com.mimeza.fromm.domain.fan.usecases.home.SetMarketingAdExpiryTimeUseCase
import com.mimeza.fromm.fan.handler.DeviceInfoHandler
import com.mimeza.fromm.fan.model.Friend.FriendType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import listitem.Friend
import listitem.ShowBffNotice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import region.RegionConfigProvider
import testsupport.artiDbDataSource

/** The older home's view model (ScreenFactory id 72) over the real repositories and the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest : BackendTest("oldhome_test") {
    /**
     * A single instance is shared, so the favourite that the friends test adds goes through the
     * same repository the view model holds.
     */
    private val arti = ArtiRepositoryImpl(preferences, cache, appApi)
    /**
     * Unconfined runs a launched collector in the calling thread up to its first suspension.
     * Collection is therefore already active when showMarketingAdIfNeeded is called.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun stop() {
        // Cancelling stops the actionEvent collector, which would otherwise stay subscribed after
        // the test.
        scope.cancel()
    }

    private fun signedInFan() = runBlocking {
        // The cached profile is emptied before signing up and in, so any profile held afterwards
        // comes from this sign-in.
        cache.fanProfileDataModel = null
        signUpAndIn("oldhome@example.com")
    }

    /** Built as ScreenFactory builds it (id 72). */
    private fun viewModel(): HomeViewModel {
        // The fan repository is built once and passed both to the marketing use cases and as the
        // last constructor argument.
        val fan = FanRepositoryImpl(preferences, cache, appApi)
        // The chat-room repository reads the star database through artiDbDataSource, plus a
        // preferences data source backed by a SharedPreferences file named for this test.
        val rooms = ChatRoomRepositoryImpl(cache, appApi, fanDb, artiDbDataSource(DatabaseModule.provideArtiAppDatabase(context)),
            ReaderApiCallManager(), preferences,
            ArtiDataStoreModule.providePreferencesDataSource(
                ArtiDataStoreModule.providePreferences(context),
                context.getSharedPreferences("oldhome_test_arti_encrypted", Context.MODE_PRIVATE),
                ArtiDataStoreModule.providePreferencesDataStore(context),
            ))
        // The view model and the subscription repository each get their own
        // InAppBillingHandlerImpl. The region is fixed to "global".
        return HomeViewModel(common, arti,
            CheckAppLaunchMarketingUseCase(common, fan, arti, RegionConfigProvider("global"), DeviceInfoHandler(context)),
            SetMarketingAdExpiryTimeUseCase(common), UpdateMarketingInfoUseCase(fan), RefreshFriendUseCase(rooms),
            com.mimeza.fromm.fan.handler.InAppBillingHandlerImpl(context),
            com.mimeza.fromm.data.repositories.subscription.SubscriptionRepositoryImpl(preferences, cache, appApi, com.mimeza.fromm.fan.handler.InAppBillingHandlerImpl(context)),
            com.mimeza.fromm.domain.fanlegacy.usecase.GetIsAlarmPreviewedUseCase(
                com.mimeza.fromm.domain.fanlegacy.usecase.AlarmPreferences(FanDataStoreModule.providePreferences(context))), fan)
    }

    @Test
    fun theFriendsTabListsTheFansFriendsByKindThenTheFavouritesAndConnectsTheChatOfASignedInFan() {
        signedInFan()
        // With best set to true, star-1 is expected as BEST; star-2, with best false, is expected
        // as GENERAL.
        server.befriend("oldhome@example.com", BackendServer.Friendship("star-1", "Aria", best = true, since = 0, nick = null))
        server.befriend("oldhome@example.com", BackendServer.Friendship("star-2", "Bo", best = false, since = 0, nick = null))
        // star-3 is known to the server by name but is not a friend. Marking it as a favourite
        // should make it appear as a ShowBffNotice row rather than a Friend row.
        server.stars["star-3"] = "Cy"
        runBlocking { arti.addFavoriteArti("star-3") }
        // Clears the cached friends before the view model loads them.
        cache.clearFriends()
        val viewModel = viewModel()
        // The value stays null until loadFriends calls back, which is what the wait below checks.
        var connect: Boolean? = null

        viewModel.loadFriends(userLoggedIn = true, isRefresh = false) { connect = it }
        idleUntil { connect != null }

        assertEquals(true, connect)
        val rows = viewModel.friendListViewState.value.friends
        // The asserted order puts the best friend before the general one.
        assertEquals(listOf("star-1" to FriendType.BEST, "star-2" to FriendType.GENERAL),
            rows.filterIsInstance<Friend>().map { it.id to it.friendType })
        assertEquals(listOf("star-3"), rows.filterIsInstance<ShowBffNotice>().map { it.id })
        // The favourite's id also reaches chatInfo's favoriteStarIds.
        assertEquals(listOf("star-3"), viewModel.chatInfo?.favoriteStarIds)
    }

    @Test
    fun anAdWithNoLinkIsShownAsThePlaceholderWhileTheBannerSwitchIsOnAndAsThePendingAdOnceItIsOff() {
        signedInFan()
        val events = mutableListOf<HomeActionEvent>()
        val viewModel = viewModel()
        // The collector is started before the first call, so no emitted event is missed.
        scope.launch { viewModel.actionEvent.collect { events += it } }

        // A fan with no phone number gets the phone-number ad (pending); the operator's banner switch is on.
        viewModel.showMarketingAdIfNeeded()
        idleUntil { events.isNotEmpty() }
        // The signed-up fan has no phone number, and the banner switch is on, so the first call
        // emits ShowMarketingAdForEmptyBody.
        assertEquals(listOf<HomeActionEvent>(HomeActionEvent.ShowMarketingAdForEmptyBody), events)

        server.showMarketingBanner = false
        // The config is fetched and activated again so that the next call sees the banner switch
        // off.
        runBlocking { common.fetchAndActivateConfig(false) }
        // Clearing the events keeps the second assertion to what the second call emits.
        events.clear()
        viewModel.showMarketingAdIfNeeded()
        idleUntil { events.isNotEmpty() }
        assertEquals(listOf<HomeActionEvent>(HomeActionEvent.ShowPendingMarketingAd), events)
    }
}
