package com.mimeza.fromm.feature.chat.screen.fan.setting.nickname

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import com.mimeza.fromm.feature.chat.screen.common.chatroomname.ChatRoomNameStateReducer

/**
 * Equality covers both fields, the same two values handed to the reducer.
 */
internal data class Initialize(
  val chatRoomId: String,
  val nickname: String,
) : StateTypeDispatcher(ChatRoomNameStateReducer(chatRoomId, nickname, 3), 10)
