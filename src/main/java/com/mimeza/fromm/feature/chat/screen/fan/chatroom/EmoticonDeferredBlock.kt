/*
 * Requests the host chat room's emoticons through the view model's emoticon use case, always with
 * forceOnShow set to true.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.mimeza.fromm.domain.chat.usecases.EmoticonRequest

internal class EmoticonDeferredBlock(
    private val viewModel: FanChatRoomViewModel,
    private val hostChatRoomId: String
) {

    suspend operator fun invoke() =
        viewModel.getChatRoomEmoticonUseCase(
            EmoticonRequest(
                chatRoomId = hostChatRoomId,
                forceOnShow = true
            )
        )
}
