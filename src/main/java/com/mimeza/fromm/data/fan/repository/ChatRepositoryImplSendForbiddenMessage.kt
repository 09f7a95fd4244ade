package com.mimeza.fromm.data.fan.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Sends the message for the star to the API and emits the response's nullable data flag once.
 */
internal fun ChatRepositoryImpl.sendForbiddenMessage(
    starId: String,
    message: String,
): Flow<Boolean?> = flow {
    val forbiddenResponse = fanApiService.sendForbiddenMessage(starId, message)
    emit(forbiddenResponse.data)
}
