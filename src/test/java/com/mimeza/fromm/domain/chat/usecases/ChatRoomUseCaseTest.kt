package com.mimeza.fromm.domain.chat.usecases

import testsupport.BackendTest
import android.app.Application
import backend.BackendServer
import com.mimeza.fromm.domain.fan.exceptions.ChatException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The chat room a screen opens, found by its own id or through its host room, over the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRoomUseCaseTest : BackendTest("chat_room_use_case_test") {
    @Test
    fun aRoomIsFoundThroughItsHostRoomAndAnUnknownHostRoomIsNotFound() = runBlocking {
        signUpAndIn("rooms@example.com")
        server.befriend("rooms@example.com", BackendServer.Friendship("star-1", "Aria", best = false, since = 0, nick = "moon", roomName = "Aria and me"))
        val useCase = ChatRoomUseCase(rooms)

        // The screen knows only the host room: the room's id comes from the fan's rooms.
        val byHost = useCase(ChatRoomParam(chatRoomId = null, hostChatRoomId = "host-star-1")).chatRoomDetail
        assertEquals("room-star-1", byHost.id)
        assertEquals("Aria and me", byHost.chatRoomSettings.chatRoomName)
        assertEquals("moon", byHost.chatRoomSettings.nick)

        // A known room id is used as it is.
        assertEquals("host-star-1", useCase(ChatRoomParam("room-star-1", "host-star-1")).chatRoomDetail.hostChatRoomId)

        val missing = runCatching { useCase(ChatRoomParam(null, "host-star-2")) }.exceptionOrNull()
        assertSame(ChatException.ChatRoomNotFound, missing)
    }
}
