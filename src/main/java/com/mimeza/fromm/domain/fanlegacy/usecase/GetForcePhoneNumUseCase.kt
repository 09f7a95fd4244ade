/*
 * Reads the stored force_phone_num flag and emits it once; nothing is read until the flow is
 * collected.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetForcePhoneNumUseCase(
    private val localStore: LocalStore
) {
    operator fun invoke(): Flow<Boolean> = flow {
        val forcePhoneNum = localStore.preferences.getBoolean("force_phone_num")
        emit(forcePhoneNum)
    }
}
