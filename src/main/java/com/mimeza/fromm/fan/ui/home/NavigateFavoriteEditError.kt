/*
 * Signals favorite edit navigation with false after the favorite flow fails.
 */
package com.mimeza.fromm.fan.ui.home

internal suspend fun HomeViewModel.navigateFavoriteEditError() {
    _events.emit(HomeEvent.NavigateFavoriteEdit(false))
}
