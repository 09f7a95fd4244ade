package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.domain.fan.exceptions.AuthException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.AuthRepository

/**
 * The older sign-in screens' account requests (fan/ui/login: email, code, renewal) as flows over
 * the sign-in's [AuthRepository]; a failed request ends its flow with the repository's error.
 */
class AccountUseCase(private val repository: AuthRepository) {
    /** Whether an account with [email] exists. */
    fun checkEmail(email: String): Flow<Boolean> = flow {
        emit(
            try {
                repository.existUsername(email)
                true
            } catch (e: AuthException.UserNotFound) {
                false
            }
        )
    }

    /** Sends a verification code to [email]; [type] is 1 for a password renewal, 0 for a sign-up. */
    fun sendCode(type: Long, email: String, requestId: String): Flow<Unit> = flow {
        emit(repository.sendEmailVerificationCode(email))
    }

    /** Checks [code] sent to [email]; gives the key that stands for the verified email. */
    fun confirmCode(email: String, codeId: String, type: Long, code: String): Flow<String> = flow {
        emit(repository.verifyEmailVerificationCode(email, code))
    }

    /** Sets [password] as [email]'s new password with the verified email's key [codeId]. */
    fun renewPassword(email: String, codeId: String, password: String): Flow<Unit> = flow {
        emit(repository.resetPassword(email, password, codeId))
    }
}
