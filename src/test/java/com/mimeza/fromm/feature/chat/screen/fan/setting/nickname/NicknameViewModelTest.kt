/*
 * Loads the fan's nick for one room through NicknameViewModel and saves a new one over the backend
 * replacement. A typed nick that contains a forbidden word only sets forbiddenWord in the state
 * and emits nothing. An allowed nick emits NicknameUpdated and is read back through
 * ChatRoomUseCase.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.nickname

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

/** The chat settings' nickname: the fan's nick in one room, loaded and saved over the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NicknameViewModelTest : BackendTest("nickname_test") {
    @Test
    fun theRoomsNickIsLoadedByTheHostRoomAndTheTypedOneIsSavedUnlessForbidden() {
        signUpAndIn("nick@example.com")
        server.befriend("nick@example.com", BackendServer.Friendship("star-1", "Aria", best = false, since = 0, nick = "Sunny"))
        // Registering "darn" as forbidden is what makes the first typed nick below be refused.
        server.forbiddenWords += "darn"
        val viewModel = NicknameViewModel(ChatRoomUseCase(rooms), UpdateChatRoomDetailUseCase(rooms))
        val effects = mutableListOf<MviEffect>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.effects.collect { effects += it } }
        fun state() = viewModel.state.value as NicknameState

        // The room's own id is not known yet: the host room's id finds it.
        viewModel.action(OnCreate(null, "host-star-1"))
        idleUntil { state().chatRoomId.isNotEmpty() }
        assertEquals("room-star-1", state().chatRoomId)
        // The nickname is a triple of text and two numbers. In every triple here the numbers equal
        // the text length: "Sunny" gives 5 and 5, "darn fan" gives 8 and 8, and "Moon" gives 4 and
        // 4.
        assertEquals(Triple("Sunny", 5, 5), state().nickname)

        viewModel.action(TypingNicknameAction(Triple("darn fan", 8, 8)))
        // The update is sent after the typing action, so it works on the typed value rather than
        // on the loaded "Sunny".
        viewModel.action(UpdateNicknameAction)
        idleUntil { state().forbiddenWord.isNotEmpty() }
        assertEquals("darn", state().forbiddenWord)
        // A refused nick produces no effect at all, only the state field checked above.
        assertEquals(emptyList<MviEffect>(), effects)

        viewModel.action(TypingNicknameAction(Triple("Moon", 4, 4)))
        viewModel.action(UpdateNicknameAction)
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<MviEffect>(NicknameEffect.NicknameUpdated), effects)
        // A fresh use case reads the room back with both ids, so the nick comes from the backend
        // rather than from the view model.
        val saved = runBlocking { ChatRoomUseCase(rooms)(ChatRoomParam("room-star-1", "host-star-1")).chatRoomDetail }
        assertEquals("Moon", saved.chatRoomSettings.nick)
    }
}
