/*
 * Handles the friend details block by emitting FriendDetails on uiEvent.
 */
package com.mimeza.fromm.fan.ui.home

internal suspend fun HomeViewModel.friendDetailsBlock() {
    uiEvent.emit(FriendDetails)
}
