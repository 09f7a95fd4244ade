package com.mimeza.fromm.domain.fan.usecases.common

import android.os.Build
import repository.AuthRepository
import repository.CommonRepository

data class RegisterPushTokenParams(val token: String)

/**
 * Sends a new push token to the backend for the signed-in user; signed out, nothing is sent.
 */
class RegisterPushTokenUseCase(
    private val commonRepository: CommonRepository,
    private val authRepository: AuthRepository,
) {
    suspend fun execute(params: RegisterPushTokenParams) {
        if (authRepository.getSession() == null) return
        commonRepository.updatePushToken(params.token, Build.MODEL, Build.MANUFACTURER)
    }

    suspend operator fun invoke(params: RegisterPushTokenParams) = execute(params)
}
