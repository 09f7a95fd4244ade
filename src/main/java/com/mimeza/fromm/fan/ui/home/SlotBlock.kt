/*
 * Emits only SlotClicked, unlike emptyChatFriendAddBlock, which sends an event first.
 */
package com.mimeza.fromm.fan.ui.home

internal suspend fun HomeViewModel.slotBlock() {
    uiEvent.emit(SlotClicked)
}
