/*
 * Sets the repository's edited-favorite-star flag to true if it is unset, then emits a single
 * Unit.
 */
package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.repository.DataStoreRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdatedIsEditedFavoriteStarUseCase(
    private val repository: DataStoreRepository,
) {
    operator fun invoke(): Flow<Unit> = flow {
        if (!repository.getIsEditedFavoriteStar()) {
            repository.setIsEditedFavoriteStar(true)
        }
        // Emits whether or not a write happened, so each collector gets one completion signal.
        emit(Unit)
    }
}
