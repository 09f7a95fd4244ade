/*
 * Adapts a (text, cursor, version) text callback into one event sent to onEvent, with the event
 * class picked by variant.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnInputMessageChanged
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnQueryChanged

/**
 * Forwards text input changes to the provided event handler, wrapped in the event selected by [variant].
 */
class TextActionFactory(
    val onEvent: (ArtiChatRoomEvent) -> Unit,
    val variant: Int,
) : (String, Int, Int) -> Unit {
    override fun invoke(text: String, cursor: Int, version: Int) {
        // Values 0 to 4 pick the listed events; any other value, negative included, falls through
        // to ReplyTextAction. For example, variant 2 with ("hi", 2, 7) sends
        // OnInputMessageChanged(Triple("hi", 2, 7)).
        when (variant) {
            0 -> onEvent(ChatRoomTextAction(Triple(text, cursor, version)))
            1 -> onEvent(OnQueryChanged(Triple(text, cursor, version)))
            2 -> onEvent(OnInputMessageChanged(Triple(text, cursor, version)))
            3 -> onEvent(com.mimeza.fromm.feature.live.screen.broadcast.BroadcastTextAction(Triple(text, cursor, version)))
            4 -> onEvent(com.mimeza.fromm.feature.live.screen.playback.PlaybackTextAction(Triple(text, cursor, version)))
            else -> onEvent(com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyTextAction(Triple(text, cursor, version)))
        }
    }
}
