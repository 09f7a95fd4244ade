/*
 * Turns any update-push-token error type into UnExceptedError holding that type, or "Unknown
 * Error" when the type is null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class UpdatePushTokenError {
    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): UpdatePushTokenError {
            return UnExceptedError(type ?: "Unknown Error")
        }
    }

    data class UnExceptedError(val message: String) : UpdatePushTokenError()
}
