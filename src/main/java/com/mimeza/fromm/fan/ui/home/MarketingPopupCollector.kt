package com.mimeza.fromm.fan.ui.home

import chat.ChatMainStateContent
import chatitem.ChatRoomItem
import chatroom.ActiveChatRoom
import com.mimeza.fromm.domain.fan.usecases.common.MarketingPopupAvailable
import com.mimeza.fromm.domain.fan.usecases.common.NoMarketingPopup

/**
 * Asks the marketing-popup use case and emits [MarketingPopupEvent] when it returns
 * a popup. Skipped while the current state lists an [ActiveChatRoom].
 */
internal suspend fun HomeViewModel.showMarketingPopup() {
    // No popup while the current state holds an active chat room.
    val isInChat = (marketingState.state.value as? ChatMainStateContent)
        ?.items?.any { it is ChatRoomItem && it.activeRoom != null } == true
    // Proceeds when the state is not ChatMainStateContent or items is null.
    if (isInChat) return

    val result = marketingPopupUseCase()
    // Any result other than the two handled types emits nothing.
    when (result) {
        NoMarketingPopup -> return
        is MarketingPopupAvailable -> events.emit(MarketingPopupEvent(result.label))
        else -> Unit
    }
}
