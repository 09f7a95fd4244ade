package com.mimeza.fromm.feature.chat.screen.fan.setting.nickname

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.InputTextAndCursorReducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * Each input snapshot gets a new reducer, and equality compares only inputTextAndCursor.
 */
internal data class TypingNickname(
  val inputTextAndCursor: InputTextAndCursor,
) : StateTypeDispatcher(InputTextAndCursorReducer(inputTextAndCursor, 5), 10)
