/*
 * Maps a server error type string to a StarProfileError: "USER_NOT_FOUND" becomes UserNotFound,
 * and any other string, or null, becomes UnExceptedError holding that string or "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class StarProfileError {
    data object UserNotFound : StarProfileError()
    data class UnExceptedError(val message: String) : StarProfileError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): StarProfileError {
            return when (type) {
                "USER_NOT_FOUND" -> UserNotFound
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
