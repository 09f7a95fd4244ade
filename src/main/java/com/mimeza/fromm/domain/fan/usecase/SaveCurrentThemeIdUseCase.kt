/*
 * Stores the chosen theme id inside a cold flow that emits once after the write.
 */
package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.repository.DataStoreRepository
import kotlinx.coroutines.flow.flow

class SaveCurrentThemeIdUseCase(private val repository: DataStoreRepository) {
    operator fun invoke(args: SaveCurrentThemeIdRequest) = flow {
        // Runs only when collected, so nothing is stored before then.
        repository.setCurrentArtiThemeId(args.themeId)

        emit(Unit)
    }
}
