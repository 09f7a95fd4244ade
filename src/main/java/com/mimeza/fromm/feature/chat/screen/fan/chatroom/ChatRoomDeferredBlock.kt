/*
 * Fetches a chat room through the view model's getChatRoomUseCase, using both the host room id and
 * the chat room id.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.mimeza.fromm.domain.chat.usecases.ChatPredicate

internal class ChatRoomDeferredBlock(
    private val viewModel: FanChatRoomViewModel,
    private val hostChatRoomId: String,
    private val chatRoomId: String
) {

    suspend operator fun invoke() =
        viewModel.getChatRoomUseCase.execute(
            ChatPredicate(
                hostChatRoomId = hostChatRoomId,
                chatRoomId = chatRoomId
            )
        )
}
