package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.CodeFilterReducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * 전송 중인 메시지 중 [codes]에 해당하는 것을 삭제한다.
 *
 * @property codes 삭제할 메시지의 code 집합
 */
data class DeleteSendingMessages(val codes: Set<String>) :
    StateTypeDispatcher<FanChatRoomState>(
        CodeFilterReducer(1, codes),
        6
    )
