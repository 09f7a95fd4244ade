/*
 * Turns an input change (a text, an Int and a nullable Int) into an IndexedStateReducer that wraps
 * an InputTextAndCursorReducer.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.InputTextAndCursorReducer
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer

data class ChangeInputMessage(
    val inputTextAndCursor: Triple<String, Int, Int?>
) : IndexedStateReducer(InputTextAndCursorReducer(inputTextAndCursor, 7), 9)
