package com.mimeza.fromm.fan.ui.home

/**
 * Emits [ShowBatteryGuideEvent] unless [hasShown] is set.
 */
internal suspend fun HomeViewModel.emitBatteryGuideUnlessFlagged(hasShown: Boolean) {
    // A true flag means the guide was already shown, so nothing is emitted.
    if (!hasShown) events.emit(ShowBatteryGuideEvent)
}
