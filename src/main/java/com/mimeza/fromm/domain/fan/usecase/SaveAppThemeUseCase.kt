/*
 * Stores the given app theme through the DataStore repository and signals completion.
 */
package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.repository.DataStoreRepository
import com.mimeza.fromm.data.fan.repository.DataStoreRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * [SaveAppThemeUseCase] 앱 라이버의 테마를 저장하는 UseCase
 **/
class SaveAppThemeUseCase(
        private val repository: DataStoreRepository
) {

    /**
     * Requires a DataStoreRepositoryImpl; any other repository makes the cast throw
     * ClassCastException.
     */
    operator fun invoke(args: SaveAppThemeArgs): Flow<Unit> = flow {
        (repository as DataStoreRepositoryImpl).setAppTheme(args.theme)
        // Emits once, after the theme write returns.
        emit(Unit)
    }

}
