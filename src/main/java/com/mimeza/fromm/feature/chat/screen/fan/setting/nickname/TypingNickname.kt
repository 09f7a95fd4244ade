/*
 * Reducer that stores the typed text with its two cursor positions as the state's nickname.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.nickname

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

internal data class TypingNickname(
  val inputTextAndCursor: Triple<String, Int, Int>,
) : Reducer {
  /**
   * Same layout as Initialize, so typing "hey" with the cursor at the end gives ("hey", 3, 3).
   */
  override fun reduce(state: MviState): MviState = (state as NicknameState).copy(nickname = inputTextAndCursor)
}
