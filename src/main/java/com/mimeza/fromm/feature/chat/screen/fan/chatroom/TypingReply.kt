/*
 * Action handing a triple of input text and two Ints to InputTextAndCursorReducer with the fixed
 * argument 3, through StateTypeDispatcher.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.InputTextAndCursorReducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class TypingReply(val inputTextAndCursor: Triple<String, Int, Int>): StateTypeDispatcher(InputTextAndCursorReducer(inputTextAndCursor, 3))
