/*
 * Registers a push token for a device, then emits true once the call returns. A thrown error
 * reaches the collector instead.
 */
package com.mimeza.fromm.data.fan.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import remote.PushTokenRemote

internal class PushTokenRepositoryImpl(
    private val fetcher: PushTokenRemote
) {
    fun register(token: String, deviceId: String): Flow<Boolean> = flow {
        fetcher.register(token, deviceId)
        emit(true)
    }
}
