package com.mimeza.fromm.feature.chat.screen.fan.setting.main

import app.chat.model.ChatRoomDetail
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/**
 * Carries the loaded detail into state.
 */
internal data class SetChatRoomDetail(
    val chatRoomDetail: ChatRoomDetail,
) : Reducer {
    // The whole detail is taken as given, notice included (as ChatRoomDetailReducer does for this state).
    override fun reduce(state: MviState): MviState = (state as SettingMainState).copy(chatRoomDetail = chatRoomDetail)
}
