/*
 * Sets a new status on each sending item whose code() equals the given code and leaves all other
 * items unchanged. Kind 0 casts the state to ArtiChatRoomState, and any other kind casts it to
 * FanChatRoomState. A state of the wrong type throws ClassCastException. Several items with the
 * same code all receive the status.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.core.model.chat.SendingChatMessage
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomState

class SendingMessageStatusReducer(
    val code: String,
    val status: SendingChatMessage.Status,
    val kind: Int // 0: 아티 채팅방, 그 외: 팬 채팅방
) : Reducer {
    override fun reduce(state: MviState): MviState {
        return when (kind) {
            0 -> {
                state as ArtiChatRoomState
                state.copy(
                    sendingItems = state.sendingItems.map {
                        if (it.code() == code) it.copy(status) else it
                    }
                )
            }

            else -> {
                state as FanChatRoomState
                state.copy(
                    sendingItems = state.sendingItems.map {
                        if (it.code() == code) it.copy(status) else it
                    }
                )
            }
        }

    }
}
