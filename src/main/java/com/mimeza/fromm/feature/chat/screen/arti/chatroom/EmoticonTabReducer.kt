/*
 * Records the selected emoticon tab in the chat event buffer, with kind choosing the state type: 0
 * for the chat room, 1 for the reply screen and any other value for the fan chat room.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplyState
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomState
import emoticon.EmoticonTabType

class EmoticonTabReducer(
    val tabType: EmoticonTabType,
    val kind: Int,
) : Reducer {
    /**
     * Copies the state and its buffer, changing only tabType; a mismatched state throws
     * ClassCastException.
     */
    override fun reduce(jState: MviState): MviState {
        when (kind) {
            0 -> { val s = jState as ChatRoomState; return s.copy(chatEventBuffer = s.chatEventBuffer.copy(tabType = tabType)); }
            1 -> { val s = jState as ArtiReplyState; return s.copy(chatEventBuffer = s.chatEventBuffer.copy(tabType = tabType)); }
            else -> { val s = jState as FanChatRoomState; return s.copy(chatEventBuffer = s.chatEventBuffer.copy(tabType = tabType)); }
        }
    }
}
