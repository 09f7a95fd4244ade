/*
 * Typed failures of checking a verification code: a wrong code, an expired time, a bad address, or
 * anything else.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class VerifyVerificationCodeError {
    data object VerificationCodeInCorrect : VerifyVerificationCodeError()
    data object VerificationTimeExpired : VerifyVerificationCodeError()
    data object InvalidEmail : VerifyVerificationCodeError()
    data class UnExpectedError(val message: String) : VerifyVerificationCodeError()

    companion object {
        /**
         * Matching is exact, so "VERIFICATION_TIME_EXPIRED" gives VerificationTimeExpired and an
         * unknown "X" gives UnExpectedError("X"); a null code gives "Unknown Error".
         */
        fun convert(type: String?, errorData: Map<*, *>?): VerifyVerificationCodeError = when (type) {
            "VERIFICATION_CODE_INCORRECT" -> VerificationCodeInCorrect
            "VERIFICATION_TIME_EXPIRED" -> VerificationTimeExpired
            "INVALID_EMAIL" -> InvalidEmail
            else -> UnExpectedError(type ?: "Unknown Error")
        }
    }
}
