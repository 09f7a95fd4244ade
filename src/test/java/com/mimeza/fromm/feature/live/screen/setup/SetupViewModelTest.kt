/*
 * Drives the setup view model for a host against an in-process backend. Startup signs the star in,
 * starts collecting effects, then launches setup with a default title and the channel as target.
 * The first test edits and confirms the title and targets, starts the live, and checks the single
 * navigation effect against the room the backend now holds. The second checks that a blank title
 * edit is dropped.
 */
package com.mimeza.fromm.feature.live.screen.setup

import testsupport.liveDataSource
import testsupport.idleUntil
import android.app.Application
import backend.BackendServer
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.domain.live.models.RoomInfo
import com.mimeza.fromm.domain.live.usecases.PrepareLiveUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Broadcast setup: the host titles a new live and starts it, which prepares its room on the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SetupViewModelTest {
    private val backend = BackendServer().start()
    private val tokens = TokenStorage()
    private val source = liveDataSource(backend, tokens)

    // Built as ScreenFactory builds it (view model id 46).
    private val viewModel = SetupViewModel(PrepareLiveUseCase(source))
    private val effects = mutableListOf<MviEffect>()

    @Before
    fun signIn() {
        tokens.setToken(backend.fanSession("star@example.com", "Aria"), 3600, "star@example.com")
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.effects.collect { effects += it } }
        // The fourth argument is the default title that a blank edit falls back to, as
        // aBlankTitleIsNotKept checks.
        viewModel.action(SetupLaunch("channel-1", "Aria", "", "Aria's live 261216", RoomInfo.Target.Channel))
    }

    @After
    fun stop() = backend.stop()

    private fun state() = viewModel.state.value as SetupState

    @Test
    fun startingANewLivePreparesItsRoomAndGoesToTheBroadcast() {
        // Both numbers are 12, the length of "Friday night".
        viewModel.action(EditTitle("Friday night", 12, 12))
        viewModel.action(ConfirmTitle)
        // No target left picked: the live stays open to the default one.
        viewModel.action(EditTargets(emptyList(), RoomInfo.Target.Channel))
        viewModel.action(ConfirmTargets)
        viewModel.action(StartLive)
        idleUntil { effects.isNotEmpty() }

        // single() fails unless exactly one effect was sent.
        val navigation = effects.single() as SetUpEffect.Navigation
        assertEquals("channel-1", navigation.channelId)
        val room = backend.liveRoom(navigation.liveRoomId)!!
        assertEquals("Friday night", room.title)
        assertEquals(listOf("channel"), room.targets)
        assertEquals(backend.userId("star@example.com"), room.hostId)
        // Preparing the room does not start it.
        assertNull(room.startedAt)
    }

    @Test
    fun aBlankTitleIsNotKept() {
        viewModel.action(EditTitle("   ", 3, 3))
        viewModel.action(ConfirmTitle)

        assertEquals("Aria's live 261216", state().title)
        // Confirming a blank title clears the pending edit to zeros and an empty string.
        assertEquals(Triple(0, 0, ""), state().editedTitle)
    }
}
