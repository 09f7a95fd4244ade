/*
 * Calls sendEventFromAddFriendButtonClick, then emits SlotClicked on uiEvent.
 */
package com.mimeza.fromm.fan.ui.home

internal suspend fun HomeViewModel.emptyChatFriendAddBlock() {
    sendEventFromAddFriendButtonClick()
    uiEvent.emit(SlotClicked)
}
