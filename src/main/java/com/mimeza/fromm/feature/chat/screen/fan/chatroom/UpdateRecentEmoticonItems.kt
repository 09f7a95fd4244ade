package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.EmoticonItem
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/**
 * The emoticon panel's recent tab: the emoticons sent last, newest first.
 */
data class UpdateRecentEmoticonItems(
        val items: List<EmoticonItem>
) : Reducer {
    override fun reduce(state: MviState): MviState = (state as FanChatRoomUiState).copy(recentStickers = items)
}
