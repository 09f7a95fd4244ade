/*
 * Puts a ChatRoomDetail into one of three screen states, chosen by mode: ChatRoomState for 0,
 * FanChatRoomState for 1 and SettingMainState for anything else. Each branch casts the state, so
 * the caller must pair the mode with the matching state type or the cast throws.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ChatRoomDetail
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomState
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.SettingMainState

class ChatRoomDetailReducer(
    private val chatRoomDetail: ChatRoomDetail,
    private val mode: Int
) : Reducer {
    override fun reduce(state: MviState): MviState {
        when (mode) {
            0 -> {
                val chatRoomState = state as ChatRoomState
                return chatRoomState.copy(chatRoomDetail = chatRoomDetail)
            }
            1 -> {
                // Keeps the notice already shown in the fan chat room
                val fanState = state as FanChatRoomState
                // Whatever notice the incoming detail carries is dropped in favor of this one.
                val notice = fanState.chatRoomDetail.notice
                return fanState.copy(
                    chatRoomDetail = chatRoomDetail.copy(
                        notice = notice
                    )
                )
            }
            else -> {
                // Any mode other than 0 or 1 takes this branch.
                val settingState = state as SettingMainState
                return settingState.copy(
                    chatRoomDetail = chatRoomDetail
                )
            }
        }
    }
}
