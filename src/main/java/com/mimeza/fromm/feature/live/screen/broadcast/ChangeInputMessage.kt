/*
 * Broadcast state change that hands a triple of untyped first value, nullable text and nullable
 * cursor to InputTextAndCursorReducer with selector 6, under IndexedStateReducer index 8.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.InputTextAndCursorReducer
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer

data class ChangeInputMessage(val inputTextAndCursor: Triple<Any?, String?, Int?>) : IndexedStateReducer<BroadcastState>(
    InputTextAndCursorReducer(inputTextAndCursor, 6), 8
)
