/*
 * Sealed singleton errors for sign-in, account lookup, registration, verification code and token
 * refresh failures. Every case is a data object, so equality means the same instance and a when
 * expression over AuthException needs no else branch.
 */
package com.mimeza.fromm.domain.fan.usecases

sealed class AuthException : Exception() {
    data object InvalidEmail : AuthException()
    data object InvalidCredentials : AuthException()
    data object UserNameOrPasswordInCorrect : AuthException()
    data object UserNotFound : AuthException()
    data object AccountNotFound : AuthException()
    data object UserAlreadyExists : AuthException()
    data object VerifiedCodeAlreadySent : AuthException()
    data object VerifiedKeyInCorrect : AuthException()
    data object VerifiedCodeInCorrect : AuthException()
    data object VerifiedTimeout : AuthException()
    data object DeviceIdIncorrect : AuthException()
    data object RefreshTokenNotFound : AuthException()
}
