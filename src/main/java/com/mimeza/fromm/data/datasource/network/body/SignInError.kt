/*
 * Typed sign-in failures, so callers can tell a wrong device id from wrong credentials.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class SignInError {
    data object DeviceIdIncorrect : SignInError()
    data object UserNameOrPasswordIncorrect : SignInError()
    data class UnExceptedError(val message: String) : SignInError()

    companion object {
        /**
         * An exact match picks a case; any other code keeps its text, and a null code gives
         * "Unknown Error".
         */
        fun convert(type: String?, errorData: Map<*, *>?): SignInError = when (type) {
            "DEVICE_ID_INCORRECT" -> DeviceIdIncorrect
            "USERNAME_OR_PASSWORD_INCORRECT" -> UserNameOrPasswordIncorrect
            else -> UnExceptedError(type ?: "Unknown Error")
        }
    }
}
