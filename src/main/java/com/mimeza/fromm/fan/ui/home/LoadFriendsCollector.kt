/*
 * Keeps the latest ChatInfo, rebuilds the friend list state from the emitted friends, publishes
 * it, then passes the ad purchase flag to onCollect.
 */
package com.mimeza.fromm.fan.ui.home

import chat.ChatInfo
import com.mimeza.fromm.core.async.updateState
import friendlist.FriendListState

internal suspend fun HomeViewModel.loadFriendsCollector(
    it: Triple<List<Any?>, ChatInfo, Boolean>,
    onCollect: (Boolean) -> Unit
) {
    val (friends, info, isAdPurchased) = it
            chatInfo = info
            val newState = when (val state = friendListViewState.value) {
                is FriendListState -> FriendListState(friends)
            }
            _friendListViewState.updateState(newState)
            onCollect(isAdPurchased)
}
