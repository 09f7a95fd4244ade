/*
 * Clears the current theme id by writing an empty string to the repository.
 */
package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.repository.DataStoreRepository
import com.mimeza.fromm.data.fan.repository.DataStoreRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 현재 사용 중인 라이버 테마의 id를 제거하는 유즈케이스
 **/
class RemoveCurrentArtiThemeUseCase(
    private val repository: DataStoreRepository
) {

    /**
     * Writes only when collected; a repository that is not DataStoreRepositoryImpl makes the cast
     * throw.
     */
    operator fun invoke(): Flow<Unit> = flow {
        (repository as DataStoreRepositoryImpl).setCurrentArtiThemeId("")
    }

}
