/*
 * Renames a fan's room through ChatRoomNameViewModel, built from the same two use cases over the
 * rooms repository. A friendship with a preset room name seeds the room, and a forbidden word is
 * registered on the server. The test loads the current name, types a name holding the word, saves
 * it, then saves an allowed name, calling updateName directly under runBlocking so each save has
 * finished before the checks. Effects are collected from before the first action, so none is
 * missed.
 */
package com.mimeza.fromm.feature.chat.screen.common.chatroomname

import testsupport.BackendTest
import testsupport.idleUntil
import android.app.Application
import backend.BackendServer
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.domain.chat.usecases.ChatRoomParam
import com.mimeza.fromm.domain.chat.usecases.ChatRoomUseCase
import com.mimeza.fromm.domain.chat.usecases.UpdateChatRoomDetailUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Renaming a fan's chat room through the view model the component builds, over the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRoomNameViewModelTest : BackendTest("room_name_test") {
    @Test
    fun aNameWithAForbiddenWordIsRefusedWithTheWordAndAnAllowedNameIsSaved() {
        signUpAndIn("name@example.com")
        server.befriend("name@example.com", BackendServer.Friendship("star-1", "Aria", best = false, since = 0, nick = null, roomName = "Aria and me"))
        server.forbiddenWords += "darn"
        // As the view model component builds it (ScreenFactory id 13).
        val viewModel = ChatRoomNameViewModel(ChatRoomUseCase(rooms), UpdateChatRoomDetailUseCase(rooms))
        val effects = mutableListOf<MviEffect>()
        // Unconfined starts the collector at once on the current thread, so it subscribes before
        // the first action and each effect is appended as soon as it is emitted.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.effects.collect { effects += it } }
        fun state() = viewModel.state.value as ChatRoomNameState

        viewModel.action(ChatRoomNameOnCreateAction("room-star-1", "Aria and me"))
        idleUntil { state().chatRoomId.isNotEmpty() }
        // The cursor sits at 11, the length of the preset name, so both selection ends are at its
        // end.
        assertEquals(Triple("Aria and me", 11, 11), state().inputTextAndCursor)

        // The Triple holds the text and the two cursor ends; "darn room" has 9 characters, so both
        // are 9.
        viewModel.action(InputChatRoomName(Triple("darn room", 9, 9)))
        idleUntil { state().inputTextAndCursor.first == "darn room" }
        // Saves the room id and text taken from state rather than going through an action.
        runBlocking { viewModel.updateName(state().chatRoomId, state().inputTextAndCursor.first) }
        // The server names the forbidden word; the name stays unsaved.
        assertEquals("darn", state().forbiddenWord)
        // The refused name produced no effect, so the view model never reported it as saved.
        assertEquals(emptyList<MviEffect>(), effects)

        // A second save with an allowed name and the room id given directly.
        runBlocking { viewModel.updateName("room-star-1", "Our room") }
        assertEquals(listOf<MviEffect>(ChatRoomNameUpdated), effects)
        // A fresh ChatRoomUseCase reads the room back by room and host id, so the name is checked
        // from the repository and not from the view model.
        val saved = runBlocking { ChatRoomUseCase(rooms)(ChatRoomParam("room-star-1", "host-star-1")).chatRoomDetail }
        assertEquals("Our room", saved.chatRoomSettings.chatRoomName)
    }
}
