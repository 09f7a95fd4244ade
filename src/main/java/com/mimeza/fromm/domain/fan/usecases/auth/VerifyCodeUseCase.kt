package com.mimeza.fromm.domain.fan.usecases.auth

import com.mimeza.fromm.domain.fan.exceptions.AuthException
import repository.AuthRepository
import java.io.IOException

/** Checks the code sent to the email (the first commit names these types but lacks them). */
data class VerifyCodeParams(val email: String, val code: String)

sealed interface VerifyCodeResult

/** The code is right; [verifiedKey] stands for the verified email in the sign-up or reset that follows. */
data class CodeAccepted(val verifiedKey: String) : VerifyCodeResult

/** The code's time ran out. */
data object CodeExpired : VerifyCodeResult

/** A wrong code or an email with no code sent. */
data class CodeRejected(val message: String?) : VerifyCodeResult

data object CodeNetworkError : VerifyCodeResult

data object CodeUnknownError : VerifyCodeResult

class VerifyCodeUseCase(private val authRepository: AuthRepository) {
    suspend operator fun invoke(params: VerifyCodeParams): VerifyCodeResult = try {
        CodeAccepted(authRepository.verifyEmailVerificationCode(params.email, params.code))
    } catch (e: AuthException.VerifiedTimeout) {
        CodeExpired
    } catch (e: AuthException.VerifiedCodeInCorrect) {
        CodeRejected(e.message)
    } catch (e: AuthException.InvalidEmail) {
        CodeRejected(e.message)
    } catch (e: IOException) {
        CodeNetworkError
    } catch (e: Exception) {
        CodeUnknownError
    }
}
