/*
 * Runs ArtiSettingsViewModel over real use cases against the backend replacement and checks that
 * restoring every message copies the room's server messages into the local store and sets the
 * room's saved flag. Setup signs an artist in and builds the view model. The test loads the room
 * detail first, because RestoreMessages carries no room id and so works on the room loaded before
 * it, and then waits on uiState until loading ends.
 */
package com.mimeza.fromm.feature.chat.screen.arti.setting.main

import testsupport.BackendTest
import testsupport.awaitValue
import android.app.Application
import com.mimeza.fromm.domain.chat.usecases.ChatRoomUseCase
import com.mimeza.fromm.domain.chat.usecases.RestoreEntireMessagesUseCase
import com.mimeza.fromm.domain.chat.usecases.UpdateChatRoomDetailUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The artist's room settings over the real use cases and repositories, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArtiSettingsViewModelTest : BackendTest("arti_settings_test") {
    private lateinit var vm: ArtiSettingsViewModel
    private lateinit var artistId: String

    @Before
    fun signInAsArtist() {
        signUpAndIn("settings-artist@example.com") { artistId = server.makeArtist("settings-artist@example.com") }
        vm = ArtiSettingsViewModel(ChatRoomUseCase(rooms), UpdateChatRoomDetailUseCase(rooms), RestoreEntireMessagesUseCase(messages, rooms), rooms)
    }

    private fun await(done: (ArtiSettingsState) -> Boolean) = vm.uiState.awaitValue(done)

    @Test
    fun restoringEveryMessageStoresTheRoomsMessagesAndMarksThemAllSaved() {
        val host = "host-$artistId"
        // Two minutes in the past, with the second message one second later, so both are older
        // than now.
        val at = System.currentTimeMillis() - 120_000
        server.postChatMessage(host, "m-1", artistId, "first", at)
        server.postChatMessage(host, "m-2", artistId, "second", at + 1_000)

        vm.handleIntent(LoadChatRoomDetail("room-$artistId", host))
        // An empty id means the room detail has not been loaded yet.
        val loaded = await { it.chatRoomDetail.id.isNotEmpty() }
        assertEquals(host, loaded.chatRoomDetail.hostChatRoomId)
        // Confirms the test starts from an unsaved room, so the later true can only come from the
        // restore.
        assertEquals(false, loaded.isAllMessagesSaved)

        vm.handleIntent(RestoreMessages.instance)

        // Waiting for the loading flag to drop as well makes the store checks below run after the
        // restore has finished.
        val restored = await { it.isAllMessagesSaved && !it.isEntireMessageLoading }
        assertEquals(true, restored.isAllMessagesSaved)
        // The room's messages are on the device now, and the room remembers it.
        assertEquals(setOf("m-1", "m-2"), runBlocking { messages.getMessagesByLimit(host, false, 10) }.map { it.messageId }.toSet())
        // Read straight from the repository, showing the flag was persisted and not just set in
        // the UI state.
        assertEquals(true, runBlocking { rooms.getIsAllMessagesSaved(host) })
    }
}
