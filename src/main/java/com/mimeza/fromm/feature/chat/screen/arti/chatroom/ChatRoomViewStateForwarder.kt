/*
 * Wraps a plain view-state callback so it can be called as a suspending function.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

internal class ChatRoomViewStateForwarder(private val receiver: (ChatRoomViewState) -> Unit) {
    suspend operator fun invoke(state: ChatRoomViewState) {
        receiver.invoke(state)
    }
}
