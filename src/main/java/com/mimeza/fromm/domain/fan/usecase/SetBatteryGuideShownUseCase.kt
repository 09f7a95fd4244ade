package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.repository.DataStoreRepository
import kotlinx.coroutines.flow.flow

class SetBatteryGuideShownUseCase(private val repository: DataStoreRepository) {
    // Stores the flag without emitting a value
    operator fun invoke() = flow<Unit> {
        // Runs only on collection. Completion, not an item, signals the write is done.
        repository.setIsShowBatteryGuide(true)
    }
}
