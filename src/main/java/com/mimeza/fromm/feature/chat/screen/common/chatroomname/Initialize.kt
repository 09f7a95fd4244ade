package com.mimeza.fromm.feature.chat.screen.common.chatroomname

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/**
 * 채팅방 ID와 기존 채팅방 이름으로 상태를 초기화.
 */
data class Initialize(
    val chatRoomId: String,
    val chatRoomName: String,
) : Reducer {
    // Both cursor numbers sit at the end of the name, so "abc" gives Triple("abc", 3, 3).
    override fun reduce(state: MviState): MviState = (state as ChatRoomNameState).copy(
        chatRoomId = chatRoomId,
        inputTextAndCursor = Triple(chatRoomName, chatRoomName.length, chatRoomName.length),
        beforeChatRoomName = chatRoomName,
    )
}
