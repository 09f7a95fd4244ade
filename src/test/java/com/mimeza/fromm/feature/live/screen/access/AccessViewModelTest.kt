/*
 * Checks the access view model's decision when a fan launches a live, against an in-process
 * backend server holding one live room. Each test changes the room's audience, targets or banned
 * set, then enter() sends OnLaunch and pumps the main looper until the view model either emits an
 * effect or sets a guide type. A fan in the audience gets an Enter effect and no guide. A fan
 * outside the targets gets a ShowRestrictedTarget effect, and a banned fan gets the Banned guide
 * with no effect.
 */
package com.mimeza.fromm.feature.live.screen.access

import android.app.Application
import android.os.Looper
import backend.BackendServer
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.datasource.network.service.ChannelApiService
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.data.datasource.sendbird.SendbirdService
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livemodels.EntryPoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repositories.LiveDataSource

/** Who may enter a live: the room's audience enters, a banned fan and one outside its targets do not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccessViewModelTest {
    private val backend = BackendServer().start()
    /**
     * The fan's session token feeds the header interceptor below, so every backend call the view
     * model makes is made as this fan.
     */
    private val tokens = TokenStorage().apply { setToken(backend.fanSession("fan@example.com", "Sunny"), 3600, "fan@example.com") }
    private val viewModel = AccessViewModel(
        LiveDataSource(RetrofitFactory.buildApiService<ChannelApiService>(backend.url(), listOf(HeaderInterceptor(tokens, "1.0"))), SendbirdService()),
    )
    private val effects = mutableListOf<MviEffect>()
    private val room = BackendServer.LiveRoom("live-1", "Friday live", "star-1", "Aria", "https://stream.example/live.m3u8", 1_000L)
    private val entry = EntryPoint("channel-1", "live-1")

    init {
        backend.openLiveRoom(room)
        // Unconfined runs the collector at once on this thread up to its first suspension, so it
        // is subscribed before any test sends an action and no effect is missed.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.effects.collect { effects += it } }
    }

    @After
    fun stop() = backend.stop()

    private fun enter(): AccessUiState {
        viewModel.action(OnLaunch(entry))
        val end = System.currentTimeMillis() + 10_000
        // Stops on whichever comes first: an effect, a guide type, or ten seconds. The caller's
        // assertions then tell which outcome was reached.
        while (effects.isEmpty() && (viewModel.state.value as AccessUiState).guideType == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        return viewModel.state.value as AccessUiState
    }

    @Test
    fun aFanOfTheRoomsAudienceEnters() {
        room.audience = setOf(backend.userId("fan@example.com"))
        assertNull(enter().guideType)
        assertEquals(listOf<MviEffect>(Enter(entry)), effects)
    }

    @Test
    fun aFanOutsideTheRoomsTargetsIsShownThemAndStaysOut() {
        room.targets = listOf("subscriber")
        room.audience = emptySet()
        assertNull(enter().guideType)
        assertEquals(listOf<MviEffect>(ShowRestrictedTarget(listOf("subscriber"))), effects)
    }

    @Test
    fun aBannedFanGetsTheBannedGuide() {
        room.banned += backend.userId("fan@example.com")
        assertEquals(AccessState.GuideType.Banned, enter().guideType)
        assertEquals(emptyList<MviEffect>(), effects)
    }
}
