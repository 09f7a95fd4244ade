/*
 * Emits a favorite edit navigation event with true for each favorite flow emission; if the flow
 * throws, one false event follows and collection ends.
 */
package com.mimeza.fromm.fan.ui.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * 즐겨찾기 편집 화면으로 이동
 */
internal suspend fun HomeViewModel.navigateFavoriteEditAction() {
    favoriteUseCases.observeFavoriteFlows()
        .flowOn(Dispatchers.IO)
        .catch { navigateFavoriteEditError() }
        .collect {
            _events.emit(HomeEvent.NavigateFavoriteEdit(true))
        }
}
