/*
 * Replaces the chat room detail and the user level in the settings state in a single reduce step,
 * and leaves every other field unchanged.
 */
package com.mimeza.fromm.feature.chat.screen.arti.setting.main

import app.chat.model.ChatRoomDetail
import com.mimeza.fromm.core.model.chat.ChatUserLevel
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

data class SetChatRoomDetailAndUserLevel(
    val chatRoomDetail: ChatRoomDetail,
    val chatUserLevel: ChatUserLevel,
) : Reducer {
    /**
     * The cast throws if the state passed in is not an ArtiSettingsState.
     */
    override fun reduce(state: MviState): MviState =
        (state as ArtiSettingsState).copy(
            chatRoomDetail = chatRoomDetail,
            chatUserLevel = chatUserLevel,
        )
}
