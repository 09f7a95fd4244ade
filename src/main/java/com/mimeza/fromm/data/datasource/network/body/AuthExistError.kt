/*
 * Maps an error type to an AuthExistError: "USER_NOT_FOUND" becomes the UserNotFound singleton and
 * every other type, null included, becomes UnExceptedError with the type or "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class AuthExistError {
    data object UserNotFound : AuthExistError()
    data class UnExceptedError(val message: String) : AuthExistError()

    companion object {
        fun convert(
            type: String?,
            errorData: Map<String, Any>?,
        ): AuthExistError {
            return when (type) {
                "USER_NOT_FOUND" -> UserNotFound
                else -> {
                    UnExceptedError(type ?: "Unknown Error")
                }
            }
        }
    }
}
