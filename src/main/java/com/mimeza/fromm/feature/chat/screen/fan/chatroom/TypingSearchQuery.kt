/*
 * Action handing a triple of query text and two Ints to InputTextAndCursorReducer with the fixed
 * argument 4, unlike TypingReply's 3.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.InputTextAndCursorReducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class TypingSearchQuery(val inputTextAndCursor: Triple<String, Int, Int>): StateTypeDispatcher(InputTextAndCursorReducer(inputTextAndCursor, 4))
