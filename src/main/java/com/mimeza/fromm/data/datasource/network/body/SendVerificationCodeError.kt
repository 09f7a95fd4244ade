/*
 * Typed failures of sending a verification code, built from the server's error code.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class SendVerificationCodeError {
    data object AlreadySent : SendVerificationCodeError()
    data object InvalidEmail : SendVerificationCodeError()
    data class UnExpectedError(val message: String) : SendVerificationCodeError()

    companion object {
        /**
         * Matching is exact and case-sensitive, so "invalid_email" gives
         * UnExpectedError("invalid_email"); a null code gives "Unknown Error".
         */
        fun convert(type: String?, errorData: Map<*, *>?): SendVerificationCodeError = when (type) {
            "ALREADY_SENT" -> AlreadySent
            "INVALID_EMAIL" -> InvalidEmail
            else -> UnExpectedError(type ?: "Unknown Error")
        }
    }
}
