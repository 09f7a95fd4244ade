/*
 * Stores a chosen emoticon item in the chat event buffer of one of three screen states, with kind
 * choosing which: 0 for the chat room, 1 for the reply screen and any other value for the fan chat
 * room.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.EmoticonItem
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplyState
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomState

class EmoticonItemReducer(
    val emoticonItem: EmoticonItem,
    val kind: Int,
) : Reducer {
    /**
     * Returns a new state in which only the buffer's item is replaced; a state of the wrong type
     * throws ClassCastException.
     */
    override fun reduce(jState: MviState): MviState {
        when (kind) {
            0 -> { val s = jState as ChatRoomState; return s.copy(chatEventBuffer = s.chatEventBuffer.copy(emoticonItem = emoticonItem)); }
            1 -> { val s = jState as ArtiReplyState; return s.copy(chatEventBuffer = s.chatEventBuffer.copy(emoticonItem = emoticonItem)); }
            else -> { val s = jState as FanChatRoomState; return s.copy(chatEventBuffer = s.chatEventBuffer.copy(emoticonItem = emoticonItem)); }
        }
    }
}
