/*
 * Calls marketingPopupNotShowUseCase's execute and suspends until it returns.
 */
package com.mimeza.fromm.fan.ui.home

internal suspend fun HomeViewModel.marketingPopupNotShowBlock() {
    marketingPopupNotShowUseCase.execute()
}
