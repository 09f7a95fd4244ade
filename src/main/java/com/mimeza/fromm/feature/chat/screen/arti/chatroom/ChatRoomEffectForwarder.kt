/*
 * Wraps a plain effect callback so it can be called as a suspending function.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

internal class ChatRoomEffectForwarder(private val receiver: (ChatRoomEffect) -> Unit) {
    suspend operator fun invoke(effect: ChatRoomEffect) {
        receiver.invoke(effect)
    }
}
