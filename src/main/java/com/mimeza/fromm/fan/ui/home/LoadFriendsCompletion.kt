/*
 * Clears the loading flag when the friends load flow finishes.
 */
package com.mimeza.fromm.fan.ui.home

internal suspend fun HomeViewModel.loadFriendsCompletion() {
    _loadingState.emit(false)
}
