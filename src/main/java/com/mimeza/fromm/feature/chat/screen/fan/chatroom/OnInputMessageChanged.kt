/*
 * Chat room event carrying the input text plus two cursor integers in a Triple.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

data class OnInputMessageChanged(
        val inputTextAndCursor: Triple<String, Int, Int>
) : ChatRoomEvent
