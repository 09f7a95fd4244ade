package com.mimeza.fromm.feature.chat.screen.common.chatroomname

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.InputTextAndCursorReducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * Triple holds the text, selection start and selection end from ChatRoomNameCallbacks.
 */
data class TypingChatRoomName(val inputTextAndCursor: Triple<String, Int, Int>) : StateTypeDispatcher(
    InputTextAndCursorReducer(inputTextAndCursor, 2),
    4
)
