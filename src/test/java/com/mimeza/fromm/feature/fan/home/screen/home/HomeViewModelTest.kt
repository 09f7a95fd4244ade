/*
 * Builds HomeViewModel from the real use cases and repositories, wired to the backend replacement
 * and to the stores and preferences that BackendTest provides, then checks its state and effects
 * after its entry calls. Each test signs the fan up and in first, arranges friends, consent or a
 * banner on the server, and only then builds a fresh view model so that it reads that arrangement.
 * prepareInitialUI and handleMarketingContent are called straight from runBlocking, and the
 * assertions read state.value as soon as they return. Only the consent test polls the main looper,
 * because the state it waits for changes after OngoingRequest has returned.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

import testsupport.BackendTest
import android.app.Application
import app.mixpanel.messages.AnalyticsLogger
import com.ixvotor.g_2
import com.mimeza.fromm.data.repositories.subscription.AppThemeRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.ArtiRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.SubscriptionRepositoryImpl
import com.mimeza.fromm.domain.chat.usecases.*
import com.mimeza.fromm.domain.fan.usecases.apptheme.GetAppThemeUseCase
import com.mimeza.fromm.domain.fan.usecases.common.InstallReferrerUseCase
import com.mimeza.fromm.domain.fan.usecases.common.ShouldReloadAppUseCase
import com.mimeza.fromm.domain.fan.usecases.home.CheckAppLaunchMarketingUseCase
import com.mimeza.fromm.domain.fan.usecases.home.SetBatteryGuideShownUseCase
import com.mimeza.fromm.domain.fan.usecases.home.SetMarketingAdExpiryTimeUseCase
import com.mimeza.fromm.domain.fan.usecases.subscription.SubscriptionUseCase
import com.mimeza.fromm.fan.handler.DeviceInfoHandler
import push.FlarelaneService
import region.RegionConfigProvider
import backend.BackendServer
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.repositories.chat.ChatMessageRepositoryImpl
import com.mimeza.fromm.data.repositories.chat.ChinaChatCoreRepositoryImpl
import com.mimeza.fromm.data.datasource.firebase.FirestoreService
import com.mimeza.fromm.data.datasource.mqtt.service.ChatMqttServiceImpl
import com.mimeza.fromm.data.datasource.mqtt.transport.PahoMqttTransport
import com.mimeza.fromm.data.datasource.network.diagnostics.DiagnosticsLogServiceImpl
import app.sync.model.ErrorReporter
import com.mimeza.fromm.data.repositories.subscription.FanRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.auth.UpdateMarketingInfoUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.AuthParam
import com.mimeza.fromm.domain.fan.usecases.user.UserUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** HomeViewModel over the real use cases and repositories, the backend replacement and the fan stores. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest : BackendTest("homevm_test") {
    /**
     * Blocks until the fan is signed up and in, so a view model built after this call talks to the
     * server as that fan.
     */
    private fun signedInFan() = runBlocking {
        // The profile cache is shared by every ApiCacheDataSource: drop one an earlier test left.
        cache.fanProfileDataModel = null
        signUpAndIn("home@example.com")
    }

    /**
     * Builds a new view model on every call, over the preferences, cache, API and stores shared
     * with the test, so server data arranged before the call is what it loads. The chat sync is
     * assembled by hand from a Firestore-backed message repository, an MQTT-based core repository
     * with a fixed broker address, the push service and the region.
     */
    private fun viewModel(): HomeViewModel {
        val fan = FanRepositoryImpl(preferences, cache, appApi)
        val arti = ArtiRepositoryImpl(preferences, cache, appApi)
        // The same region config goes to the sync, the launch-marketing check and the view model,
        // so all three work from one region.
        val region = RegionConfigProvider("global")
        // One error reporter is shared by the Firestore service and the MQTT-based core
        // repository.
        val errors = ErrorReporter(DiagnosticsLogServiceImpl(cache, appApi))
        val sync = SyncFriendsAndChatRoomsUseCase(rooms, ChatMessageRepositoryImpl(fanDb, artiDb, appApi, cache, FirestoreService(errors)),
            ChinaChatCoreRepositoryImpl(appApi, fanDb, cache, preferences,
                ChatMqttServiceImpl(PahoMqttTransport(context, "ssl://broker.invalid:8883")), errors),
            FlarelaneService(context), region)
        // Arguments are positional, so they must stay in the order of HomeViewModel's constructor.
        return HomeViewModel(
            g_2(fan), UserUseCase(), ShouldReloadAppUseCase(common, 2), SetBatteryGuideShownUseCase(common),
            UpdateMarketingInfoUseCase(fan), SetMarketingAdExpiryTimeUseCase(common),
            CheckAppLaunchMarketingUseCase(common, fan, arti, region, DeviceInfoHandler(context)),
            RefreshFriendUseCase(rooms), sync,
            GetFriendsAndChatRoomsUseCase(rooms), SubscriptionUseCase(SubscriptionRepositoryImpl(preferences, cache, appApi, com.mimeza.fromm.fan.handler.InAppBillingHandlerImpl(context))),
            InstallReferrerUseCase(context, common), ChatReportUseCase(common), EnterChatRoomUseCase(rooms),
            ChatReportStatusUseCase(rooms), GetAppThemeUseCase(AppThemeRepositoryImpl(preferences, fanDb, cache, appApi)),
            AnalyticsLogger(null), FlarelaneService(context), region,
        )
    }

    @Test
    fun theFirstFrameShowsTheFansFriendsRoomsProfileAndStore() = runBlocking {
        signedInFan()
        server.befriend("home@example.com", BackendServer.Friendship("star-1", "Aria", best = true, since = 0, nick = null))
        // Milliseconds in one day (24 × 60 × 60 × 1000). Bo's friendship therefore began 2 days
        // ago and Cy's began 9 days ago.
        val day = 86_400_000L
        server.befriend("home@example.com", BackendServer.Friendship("star-2", "Bo", best = false, since = System.currentTimeMillis() - 2 * day, nick = null))
        server.befriend("home@example.com", BackendServer.Friendship("star-3", "Cy", best = false, since = System.currentTimeMillis() - 9 * day, nick = null))
        val viewModel = viewModel()

        viewModel.prepareInitialUI()

        val state = viewModel.state.value as HomeState
        // Only Aria is marked best, so bestFriends holds her alone and normalFriends leaves her
        // out.
        assertEquals(listOf("star-1"), state.bestFriends.map { it.arti.id })
        // The longest friendship (highest dDay) comes first.
        assertEquals(listOf("star-3", "star-2"), state.normalFriends.map { it.arti.id })
        // Rooms come out by artist id (1, 2, 3), not by friendship age, and each room id is the
        // friend's id with a host- prefix.
        assertEquals(listOf("host-star-1", "host-star-2", "host-star-3"), state.chatRooms.map { it.hostChatRoomId })
        assertEquals("home@example.com", state.profile.email)
        // The fan has bought nothing, so purchaseTicket is null. isLoading is already false, which
        // shows that prepareInitialUI finished its load before it returned.
        assertEquals(null, state.purchaseTicket)
        assertEquals(false, state.isLoading)
    }

    @Test
    fun aFanWithAPhoneWhoHasNotAgreedIsOfferedTheConsentAndAcceptingSendsIt() = runBlocking {
        signedInFan()
        val fan = FanRepositoryImpl(preferences, cache, appApi)
        // Stores a Korean phone number on the server with marketing consent false. This is the
        // case that makes handleMarketingContent offer the consent.
        UpdateMarketingInfoUseCase(fan)(AuthParam(false, "KR", "82", "1012345678"))
        val viewModel = viewModel()

        // The fan has a phone but has not agreed, so the state offers MarketingAgreeAd.
        viewModel.handleMarketingContent()
        assertEquals(MarketingAgreeAd, (viewModel.state.value as HomeState).marketingAd)

        // Accepting sends the consent, and the ad only clears once that call's result arrives.
        viewModel.action(OngoingRequest)
        // Gives the consent call 5 seconds. The loop idles the main looper and sleeps 10 ms per
        // round, so it runs at most about 500 rounds. If time runs out, the assertion below fails
        // with the ad still shown.
        val deadline = System.currentTimeMillis() + 5_000
        while ((viewModel.state.value as HomeState).marketingAd != NoMarketingAd && System.currentTimeMillis() < deadline) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(NoMarketingAd, (viewModel.state.value as HomeState).marketingAd)
        // The consent reached the server and the phone number on file stayed.
        val profile = fan.getFanProfile(true, false)
        assertEquals(true, profile.marketingAgreed)
        assertEquals("1012345678", profile.phoneNumber)
    }

    @Test
    fun aNewFanWithoutFriendsOrPhoneIsSentToFavouritesAndPhoneAndSeesThePhoneAdAndTheOperatorsBanner() = runBlocking {
        signedInFan()
        // The banner is filed under the friend list's top slot. Its English link URL is what
        // should reach state.marketingBanner.clickUrl.
        server.banners["friend_list_page_top"] = mapOf("id" to 7, "imageOverseas" to mapOf("en" to "https://cdn.example.com/b.png"),
            "linkUrlOverseas" to mapOf("en" to "https://example.com/event"), "backgroundColor" to null)
        val viewModel = viewModel()
        val effects = mutableListOf<Any>()
        // The collector runs on Unconfined inside runBlocking and starts before
        // handleMarketingContent, so every effect emitted during that call is caught. It is
        // cancelled afterwards because collect never ends on its own and runBlocking would
        // otherwise not return.
        val collector = launch(Dispatchers.Unconfined) { viewModel.effects.collect { effects += it } }

        viewModel.handleMarketingContent()
        collector.cancel()

        // Only the two navigation effects are compared, so any other effect does not matter. Their
        // order must be favourites first, then phone.
        assertEquals(listOf(NavigateToFavorite, NavigateToPhone), effects.filter { it == NavigateToFavorite || it == NavigateToPhone })

        val state = viewModel.state.value as HomeState
        // The new fan has no phone on file, so the ad asks for one.
        assertEquals(PhoneNumberAd, state.marketingAd)
        assertEquals("https://example.com/event", state.marketingBanner?.clickUrl)
    }
}
