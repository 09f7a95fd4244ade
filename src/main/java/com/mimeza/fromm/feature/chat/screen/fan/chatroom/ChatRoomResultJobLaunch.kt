/*
 * Routes each emitted chat room message into a MessageCollector for the host room.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.mimeza.fromm.domain.chat.usecases.ChatRoomResult

internal class ChatRoomResultJobLaunch(
    private val chatRoomResult: ChatRoomResult,
    private val viewModel: FanChatRoomViewModel,
    private val hostChatRoomId: String
) {

    suspend fun run() {
        // Suspends the caller until the flow completes or is cancelled.
        chatRoomResult.messageFlow.collect(MessageCollector(viewModel, hostChatRoomId))
    }
}
