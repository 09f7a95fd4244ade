package com.mimeza.fromm.domain.fan.usecases.auth

import com.mimeza.fromm.domain.fan.exceptions.AuthException
import repository.AuthRepository
import java.io.IOException

/** Sends a verification code to the email (the first commit names these types but lacks them). */
data class SendCodeParams(val email: String)

sealed interface SendCodeResult

data object SendCodeSuccess : SendCodeResult

/** A code sent earlier is still valid. */
data object SendCodeAlreadySent : SendCodeResult

data object SendCodeNetworkError : SendCodeResult

data object SendCodeUnknownError : SendCodeResult

class SendCodeUseCase(private val authRepository: AuthRepository) {
    suspend operator fun invoke(params: SendCodeParams): SendCodeResult = try {
        authRepository.sendEmailVerificationCode(params.email)
        SendCodeSuccess
    } catch (e: AuthException.VerifiedCodeAlreadySent) {
        SendCodeAlreadySent
    } catch (e: IOException) {
        SendCodeNetworkError
    } catch (e: Exception) {
        SendCodeUnknownError
    }
}
