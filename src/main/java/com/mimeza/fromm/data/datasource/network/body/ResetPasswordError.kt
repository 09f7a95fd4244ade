/*
 * Typed failures of a password reset, built from the server's error code.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ResetPasswordError {
    data object UserNotFound : ResetPasswordError()
    data object VerifiedKeyInCorrect : ResetPasswordError()
    data class UnExceptedError(val message: String) : ResetPasswordError()

    companion object {
        /**
         * An exact match picks a case; any other code keeps its text, and a null code gives
         * "Unknown Error".
         */
        fun convert(type: String?, errorData: Map<*, *>?): ResetPasswordError = when (type) {
            "USER_NOT_FOUND" -> UserNotFound
            "VERIFIED_KEY_INCORRECT" -> VerifiedKeyInCorrect
            else -> UnExceptedError(type ?: "Unknown Error")
        }
    }
}
