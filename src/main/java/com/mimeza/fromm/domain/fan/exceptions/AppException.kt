package com.mimeza.fromm.domain.fan.exceptions

import messages.ErrorMessages

/**
 * Sealed, so every subclass must sit in this package and module, and a `when` over them can be
 * exhaustive.
 */
sealed class AppException(
    message: String,
) : Exception(message) {
    data object AuthorizationFailed :
        AppException(
            ErrorMessages.authorizationFailed
        )

    data object UnexpectedError : AppException(ErrorMessages.unexpectedError)

    companion object {
        /** A server error type that the caller has no case for: the generic unexpected error. */
        fun create(message: String): AppException = UnexpectedError
    }
}
