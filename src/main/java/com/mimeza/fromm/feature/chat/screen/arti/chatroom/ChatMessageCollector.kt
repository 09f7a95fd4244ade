/*
 * Collects ChatMessage3 values from a flow into the view model: a message already in the state's
 * list is ignored, otherwise it is added to the live messages.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ChatMessage3
import kotlinx.coroutines.flow.FlowCollector

class ChatMessageCollector(private val viewModel: ArtiChatRoomViewModel) :
    FlowCollector<ChatMessage3> {

    override suspend fun emit(value: ChatMessage3) {
        handleMessage(value)
    }

    suspend fun handleMessage(message: ChatMessage3) {
        val messages = viewModel.state.value.messages.asReversed()
        if (messages.contains(message)) return

        viewModel.emitReducer(AddToLiveMessage(listOf(message)))

        // The message stays added, but no enter effect is emitted once the live has ended.
        if (viewModel.state.value.isLiveEnded) return

        viewModel.emitEffect(LiveChatEnterAction)
    }
}
