package com.mimeza.fromm.feature.chat.screen.common.chatroomname

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * 채팅방 ID와 기존 채팅방 이름으로 상태를 초기화.
 */

data class Initialize(
    val chatRoomId: String,
    val chatRoomName: String,
) : StateTypeDispatcher(ChatRoomNameStateReducer(chatRoomId, chatRoomName, 0), 4)
