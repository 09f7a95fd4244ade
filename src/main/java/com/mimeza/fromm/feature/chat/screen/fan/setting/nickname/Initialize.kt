package com.mimeza.fromm.feature.chat.screen.fan.setting.nickname

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/**
 * Equality covers both fields, the same two values handed to the reducer.
 */
internal data class Initialize(
  val chatRoomId: String,
  val nickname: String,
) : Reducer {
  // The cursor sits at the end of the loaded nickname.
  override fun reduce(state: MviState): MviState = (state as NicknameState).copy(
    chatRoomId = chatRoomId,
    nickname = Triple(nickname, nickname.length, nickname.length),
  )
}
