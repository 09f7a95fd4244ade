/*
 * Feeds every ChatRoomEffect from the view model's effects flow to the suspending block, one at a
 * time and in emission order.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import kotlinx.coroutines.flow.filterIsInstance

class ChatRoomEffectCollector(
    private val viewModel: ArtiChatRoomViewModel,
    private val block: suspend (ChatRoomEffect) -> Unit
) {
    suspend fun collect() {
        viewModel.effects
            .filterIsInstance<ChatRoomEffect>()
            .collect { block(it) }
    }
}
