package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.mimeza.fromm.domain.chat.usecases.ChatRoomResult
import kotlinx.coroutines.flow.collectLatest

internal class ChatRoomResultLaunch(
    private val chatRoomResult: ChatRoomResult,
    private val viewModel: FanChatRoomViewModel,
    private val hostChatRoomId: String
) {

    suspend fun run() {
        // Re-enters the chat room on every emission, if the flow is present
        chatRoomResult.reenterFlow?.collectLatest {
            // If an entry is still running when another emission arrives, collectLatest cancels it
            // and starts a fresh one.
            EnterChatRoomBlock(viewModel, hostChatRoomId)()
        }
    }
}
