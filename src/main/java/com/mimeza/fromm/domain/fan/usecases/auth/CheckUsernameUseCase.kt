package com.mimeza.fromm.domain.fan.usecases.auth

import com.mimeza.fromm.domain.fan.exceptions.AuthException
import repository.AuthRepository

/** Whether an account with the email exists (the first commit names these types but lacks them). */
data class CheckUsernameParams(val email: String)

sealed interface CheckUsernameResult

data object UsernameExistsResult : CheckUsernameResult

data object UsernameNotExistResult : CheckUsernameResult

/** The check itself failed (network or server error). */
data object UsernameErrorResult : CheckUsernameResult

class CheckUsernameUseCase(private val authRepository: AuthRepository) {
    suspend fun execute(params: CheckUsernameParams): CheckUsernameResult = try {
        authRepository.existUsername(params.email)
        UsernameExistsResult
    } catch (e: AuthException.UserNotFound) {
        UsernameNotExistResult
    } catch (e: Exception) {
        UsernameErrorResult
    }
}
