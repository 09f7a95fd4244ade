package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.fan.repository.DataStoreRepositoryImpl
import com.microsoft.clarity.hh.e
import com.microsoft.clarity.ii.x1
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SaveCurrentThemeIdUseCase @Inject constructor(private val repository: e) {
    /**
     * Throws ClassCastException unless the repository is DataStoreRepositoryImpl. Unit follows
     * storeValue.
     */
    operator fun invoke(args: x1): Flow<Unit> = flow {
        (repository as DataStoreRepositoryImpl).storeValue(args.a_2, DataStoreRepositoryImpl.CURRENT_THEME_ID_KEY)
        emit(Unit)
    }
}
