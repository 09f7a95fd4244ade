package com.mimeza.fromm.domain.fan.usecases.common

import repository.CommonRepository

/**
 * Reads the push token stored on this device; empty when none was stored.
 */
class GetSavedPushTokenUseCase(
    private val commonRepository: CommonRepository,
) {
    data class Result(val token: String)

    suspend fun execute(): Result = Result(commonRepository.getSavedPushToken())
}
