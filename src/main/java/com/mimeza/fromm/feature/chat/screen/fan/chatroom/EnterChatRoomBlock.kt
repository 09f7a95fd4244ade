/*
 * Enters the host chat room, then reports the entry to the view model.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.mimeza.fromm.domain.chat.usecases.EnterChatRoomParams

internal class EnterChatRoomBlock(
    private val viewModel: FanChatRoomViewModel,
    private val hostChatRoomId: String
) {

    suspend operator fun invoke() {
        viewModel.enterChatRoomUseCase(EnterChatRoomParams(hostChatRoomId))
        // Skipped if the enter call throws.
        viewModel.onChatRoomEntered()
    }
}
