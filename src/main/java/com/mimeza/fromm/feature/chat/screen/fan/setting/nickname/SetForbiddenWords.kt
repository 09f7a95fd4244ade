package com.mimeza.fromm.feature.chat.screen.fan.setting.nickname

import com.google.firebase.inappmessaging.internal.p_2
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * The dispatcher is built from forbiddenWord alone, and equality compares only that field.
 */
internal data class SetForbiddenWords(
  val forbiddenWord: String,
) : StateTypeDispatcher(p_2(forbiddenWord, 18, false), 10)
