package com.mimeza.fromm.fan.ui.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

/**
 * Collects the battery-guide flag on the IO dispatcher and emits
 * [ShowBatteryGuideEvent] whenever the flag is false.
 */
internal suspend fun HomeViewModel.showBatteryGuideIfNeeded() {
    // collectLatest cancels a pending emit when a newer flag arrives; flowOn moves only upstream
    // work to IO.
    batteryGuideUseCase.invoke()
        .flowOn(Dispatchers.IO)
        .collectLatest { emitBatteryGuideUnlessFlagged(it) }
}
