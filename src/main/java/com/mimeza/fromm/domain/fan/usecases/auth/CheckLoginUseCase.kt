package com.mimeza.fromm.domain.fan.usecases.auth

import repository.AuthRepository

/**
 * Whether a signed-in session is stored on this device.
 */
class CheckLoginUseCase(
    private val authRepository: AuthRepository,
) {
    fun isLoggedIn(): Boolean = authRepository.getSession() != null
}
