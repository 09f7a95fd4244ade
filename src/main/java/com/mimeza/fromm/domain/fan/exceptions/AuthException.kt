/*
 * Authentication failures as AppException cases. Each one passes the same generic unexpected-error
 * message to Exception, so the message cannot tell them apart and only the case itself can; as
 * data objects, each equals only itself and prints its own name.
 */
package com.mimeza.fromm.domain.fan.exceptions

import messages.ErrorMessages

sealed class AuthException : AppException(ErrorMessages.unexpectedError) {
    data object InvalidCredentials : AuthException()

    data object DeviceIdIncorrect : AuthException()

    data object InvalidEmail : AuthException()

    data object UserNotFound : AuthException()

    data object UserAlreadyExists : AuthException()

    data object AccountNotFound : AuthException()

    data object UserNameOrPasswordInCorrect : AuthException()

    data object VerifiedCodeInCorrect : AuthException()

    data object VerifiedCodeAlreadySent : AuthException()

    data object VerifiedKeyInCorrect : AuthException()

    data object VerifiedTimeout : AuthException()

    data object RefreshTokenNotFound : AuthException()
}
