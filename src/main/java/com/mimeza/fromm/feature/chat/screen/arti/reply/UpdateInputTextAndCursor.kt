package com.mimeza.fromm.feature.chat.screen.arti.reply

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.InputTextAndCursorReducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * The Triple is untyped; its three parts are read only by InputTextAndCursorReducer.
 */
data class UpdateInputTextAndCursor(val inputTextAndCursor: Triple<*, *, *>) : StateTypeDispatcher(
    state = InputTextAndCursorReducer(inputTextAndCursor, 1),
    1,
)
