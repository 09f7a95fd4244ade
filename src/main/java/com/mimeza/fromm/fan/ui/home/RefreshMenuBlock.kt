/*
 * Emits Refresh on actionEvents, the stream banner clicks also use.
 */
package com.mimeza.fromm.fan.ui.home

internal suspend fun HomeViewModel.refreshMenuBlock() {
    actionEvents.emit(Refresh)
}
