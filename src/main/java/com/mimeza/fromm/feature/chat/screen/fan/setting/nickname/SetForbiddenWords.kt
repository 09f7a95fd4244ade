/*
 * Reducer that puts the given forbidden word into the nickname state and leaves the other fields
 * as they were.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.nickname

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

internal data class SetForbiddenWords(
  val forbiddenWord: String,
) : Reducer {
  /**
   * Any state other than NicknameState fails the cast.
   */
  override fun reduce(state: MviState): MviState = (state as NicknameState).copy(forbiddenWord = forbiddenWord)
}
