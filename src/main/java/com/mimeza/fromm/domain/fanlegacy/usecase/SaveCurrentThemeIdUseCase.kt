/*
 * Stores the requested theme id under the current-theme key when the returned Flow is collected,
 * then emits one Unit once the write returns.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.fan.repository.DataStoreRepositoryImpl
import com.mimeza.fromm.data.fan.repository.DataStoreRepository
import com.mimeza.fromm.domain.fan.usecase.SaveCurrentThemeIdRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SaveCurrentThemeIdUseCase @Inject constructor(private val repository: DataStoreRepository) {
    operator fun invoke(args: SaveCurrentThemeIdRequest): Flow<Unit> = flow {
        (repository as DataStoreRepositoryImpl).storeValue(args.themeId, DataStoreRepositoryImpl.CURRENT_THEME_ID_KEY)
        // Reached only if storeValue completes without throwing; otherwise the collector receives
        // the error.
        emit(Unit)
    }
}
