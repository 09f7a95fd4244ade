/*
 * Loads the friend list by zipping the friends flow with the favorite flow. Loading is set on
 * before the flow starts and set off at completion. Each combined value goes to the collector, and
 * errors go to the error handler.
 */
package com.mimeza.fromm.fan.ui.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip

/**
 * 친구(채팅방) 리스트 로드 액션
 */
internal suspend fun HomeViewModel.loadFriendsAction(isDarkMode: Boolean, isRefresh: Boolean, onCollect: (Boolean) -> Unit) {
    _loadingState.emit(true)

    val startPurchase = loadStartPurchase(isDarkMode)
    val favoriteFlow = favoriteUseCases.observeFavoriteFlows()
    val friendsFlow = friendUseCases.getFriends(isRefresh)

    // zip pairs emissions one to one and stops when either flow ends; isAdPurchased is read once
    // from startPurchase, so every triple carries the same flag.
    friendsFlow.zip(favoriteFlow) { friends, info ->
        Triple(friends, info, startPurchase.isAdPurchased)
    }
        .flowOn(Dispatchers.IO)
        .catch { loadFriendsErrorHandler(it) }
        .onCompletion { loadFriendsCompletion() }
        .collectLatest { loadFriendsCollector(it, onCollect) }
}
