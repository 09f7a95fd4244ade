package com.mimeza.fromm.domain.fan.usecases.auth

import repository.AuthRepository

/** Loads what a signed-in fan needs (PreLoadDataWhenAuthorizedUseCase). */
data class PreLoadDataParam(val authType: AuthTypeParam.AuthType)

fun interface PreLoadDataUseCase {
    suspend operator fun invoke(param: PreLoadDataParam)
}

/** Sets a new password with the key the email verification gave. */
data class RenewPasswordParam(val email: String, val password: String, val verifiedKey: String)

sealed class RenewPasswordResult : AuthUseCase()

data object RenewPasswordSuccess : RenewPasswordResult()

data object RenewPasswordFailure : RenewPasswordResult()

class RenewPasswordUseCase(private val authRepository: AuthRepository) {
    suspend operator fun invoke(param: RenewPasswordParam): RenewPasswordResult = try {
        authRepository.resetPassword(param.email, param.password, param.verifiedKey)
        RenewPasswordSuccess
    } catch (e: Exception) {
        RenewPasswordFailure
    }
}

/** Sign-up as the password screen calls it (PerformSignUpUseCase). */
fun interface SignUpUseCase {
    suspend operator fun invoke(param: SignUpParam): AuthUseCase
}

data object SignUpFailure : AuthUseCase()

/** The email already has an account. */
data object SignUpExists : AuthUseCase()
