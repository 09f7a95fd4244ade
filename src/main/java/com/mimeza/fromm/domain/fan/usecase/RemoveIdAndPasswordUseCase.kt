/*
 * Clears saved login preferences, session and cache state and the DataStore values when collected,
 * then emits one Unit. The steps run in written order in the collector's coroutine.
 */
package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.repository.DataStoreRepository
import com.mimeza.fromm.data.fan.repository.DataStoreRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 저장된 로그인 정보와 세션, 캐시를 모두 지우고 완료되면 한 번 방출한다.
 */
class RemoveIdAndPasswordUseCase(
        private val idPreferences: PreferencesHolder,
        private val passwordPreferences: PreferencesHolder,
        private val sessionStore: SessionStore,
        private val cacheStore: CacheStore,
        private val repository: DataStoreRepository
) {

    operator fun invoke(): Flow<Unit> = flow {
        // apply() updates memory at once but writes to disk asynchronously, so disk writes may
        // finish after the emission.
        idPreferences.preferences.edit().remove("id").remove("refreshToken").apply()
        idPreferences.preferences.edit().clear().apply()
        passwordPreferences.preferences.edit().clear().apply()
        sessionStore.clear()
        cacheStore.reset()
        (repository as DataStoreRepositoryImpl).clearStoredValues()
        emit(Unit)
    }

}
