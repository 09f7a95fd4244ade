package com.mimeza.fromm.domain.fan.usecases.auth

import com.mimeza.fromm.domain.fan.exceptions.AuthException
import repository.AuthRepository

/** Whether an account with the email exists (the first commit names these types but lacks them). */
data class CheckUsernameParams(val email: String)

sealed interface CheckUsernameResult

data object UsernameExistsResult : CheckUsernameResult

/** The check itself failed (network or server error): EmailViewModel only hides the loading. */
data object UsernameNotExistResult : CheckUsernameResult

/** No account has the email: EmailViewModel goes on with sign-up and marks the email on sign-in. */
data object UsernameErrorResult : CheckUsernameResult

class CheckUsernameUseCase(private val authRepository: AuthRepository) {
    suspend fun execute(params: CheckUsernameParams): CheckUsernameResult = try {
        authRepository.existUsername(params.email)
        UsernameExistsResult
    } catch (e: AuthException.UserNotFound) {
        UsernameErrorResult
    } catch (e: Exception) {
        UsernameNotExistResult
    }
}
