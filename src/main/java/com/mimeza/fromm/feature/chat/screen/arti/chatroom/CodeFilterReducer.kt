/*
 * Removes sending messages whose code is in the given set while keeping the order of the rest.
 * Kind 0 filters ArtiChatRoomState, and any other kind filters FanChatRoomState. An empty set
 * leaves the list as it is.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomState

class CodeFilterReducer(
    val kind: Int,
    val codes: Set<String>,
) : Reducer {
    override fun reduce(state: MviState): MviState = when (kind) {
        0 -> {
            val s = state as ArtiChatRoomState
            s.copy(sendingMessages = s.sendingMessages.filter { it.code !in codes })
        }
        else -> {
            val s = state as FanChatRoomState
            s.copy(sendingMessages = s.sendingMessages.filter { it.code !in codes })
        }
    }
}
