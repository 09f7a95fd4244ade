/*
 * Turns a token renewal error type into a RenewAgoraTokenError, with a fallback message.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class RenewAgoraTokenError {
    data class UnExceptedError(
        val message: String
    ) : RenewAgoraTokenError()

    companion object {
        /**
         * Every input becomes UnExceptedError, and a null type gives "Unknown Error".
         */
        fun convert(type: String?, errorData: Map<String, Any>?): RenewAgoraTokenError =
            UnExceptedError(message = type ?: "Unknown Error")
    }
}
