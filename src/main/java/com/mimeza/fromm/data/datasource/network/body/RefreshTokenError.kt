/*
 * Turns an error type string into a RefreshTokenError. Two exact, case-sensitive codes map to
 * singleton objects. Any other string becomes UnExceptedError carrying that string, and null
 * becomes UnExceptedError with "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class RefreshTokenError {

    data object DeviceIdIncorrect : RefreshTokenError()

    data object InvalidCredentials : RefreshTokenError()

    data class UnExceptedError(
        val message: String
    ) : RefreshTokenError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): RefreshTokenError {
            return when (type) {
                "DEVICE_ID_INCORRECT" -> DeviceIdIncorrect
                "INVALID_CREDENTIALS" -> InvalidCredentials
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
