/*
 * Runs FanChatSettingViewModel over the rooms and messages repositories and the backend
 * replacement provided by BackendTest. Before each test, a fan is signed up and in, befriended
 * with star-41, and effects start being collected. Each test first loads the room with OnCreate
 * and waits for its id before toggling or downloading. Its results are checked in the view-model
 * state, in the effect list and in the repositories.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.main

import testsupport.BackendTest
import testsupport.idleUntil
import android.app.Application
import backend.BackendServer
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.domain.chat.usecases.EntireMessageUseCase
import com.mimeza.fromm.domain.chat.usecases.GetChatRoomDetailUseCase
import com.mimeza.fromm.domain.chat.usecases.GetChatRoomSettingsUseCase
import com.mimeza.fromm.domain.chat.usecases.RefreshRecentMessagesUseCase
import com.mimeza.fromm.domain.chat.usecases.RestoreEntireMessagesUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The fan's room settings, built as ScreenFactory id 24 builds them, over the real repositories and the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FanChatSettingViewModelTest : BackendTest("fan_settings_test") {
    private val vm = FanChatSettingViewModel(GetChatRoomDetailUseCase(rooms), GetChatRoomSettingsUseCase(rooms),
        RefreshRecentMessagesUseCase(messages), RestoreEntireMessagesUseCase(messages, rooms), EntireMessageUseCase(rooms))
    private val effects = mutableListOf<MviEffect>()

    @Before
    fun signInAsFan() {
        signUpAndIn("fan-settings@example.com")
        // The friendship has no nick and is not a best friend. The tests expect it to show up as
        // host room host-star-41 with room id room-star-41.
        server.befriend("fan-settings@example.com", BackendServer.Friendship("star-41", "Aria", best = false, since = 0, nick = null))
        // Unconfined starts collecting at once. Because each test gets a new instance, effects
        // starts empty in every test.
        CoroutineScope(Dispatchers.Unconfined).launch { vm.effects.collect { effects += it } }
    }

    private fun state() = vm.state.value as SettingMainState

    @Test
    fun theRoomsSwitchesAreSavedAndRestoringStoresEveryMessage() {
        // Both messages are dated two minutes back and one second apart, so m-1 is older than m-2.
        val at = System.currentTimeMillis() - 120_000
        server.postChatMessage("host-star-41", "m-1", "star-41", "first", at)
        server.postChatMessage("host-star-41", "m-2", "star-41", "second", at + 1_000)

        // The room's own id is not known yet: the host room's id finds it.
        vm.action(OnCreate("", "host-star-41"))
        // The detail id starts empty, and a non-empty id marks the room as loaded.
        idleUntil { state().chatRoomDetail.id.isNotEmpty() }
        assertEquals("room-star-41", state().chatRoomDetail.id)
        assertEquals(true, state().chatRoomDetail.chatRoomSettings.pushEnabled)
        assertEquals(false, state().chatRoomDetail.isAllMessageSaved)

        // Push goes to the server, mention-only stays on the device; each shows once reloaded.
        vm.action(OnTogglePushEnabled(false))
        // Each toggle is awaited before the next action is sent, so the push update and the
        // mention update do not overlap.
        idleUntil { !state().chatRoomDetail.chatRoomSettings.pushEnabled }
        vm.action(OnToggleShowOnlyMyMention(true))
        idleUntil { state().chatRoomDetail.showOnlyMyMention }
        assertEquals(false, state().chatRoomDetail.chatRoomSettings.pushEnabled)
        assertEquals(true, runBlocking { rooms.getChatRoomShowOnlyMyMention("host-star-41") })

        vm.action(StartDownload)
        idleUntil { NavigateToBack in effects }
        // The download must emit success before the navigation back, and nothing else.
        assertEquals(listOf<MviEffect>(ShowEntireMessageSuccess, NavigateToBack), effects)
        assertEquals(true, state().chatRoomDetail.isAllMessageSaved)
        assertEquals(false, state().isEntireMessageLoading)
        // Compared as a set, the check holds regardless of storage order. With a limit of 10, both
        // of the two posted messages fit.
        assertEquals(setOf("m-1", "m-2"), runBlocking { messages.getMessagesByLimit("host-star-41", false, 10) }.map { it.messageId }.toSet())
    }

    @Test
    fun aRoomTheFanHasNotIsAnUnknownError() {
        // Without the befriend call the fan has no host-nobody room, so loading it fails.
        vm.action(OnCreate("", "host-nobody"))
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<MviEffect>(UnknownExceptionEffect), effects)
        // After the failure the state keeps the empty id it started with.
        assertEquals("", state().chatRoomDetail.id)
    }
}
