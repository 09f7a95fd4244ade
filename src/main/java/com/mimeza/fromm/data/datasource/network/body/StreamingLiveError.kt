/*
 * Maps an error type string to a StreamingLiveError; any type, null included, yields
 * UnExceptedError holding the type or "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class StreamingLiveError {

    data class UnExceptedError(val message: String) : StreamingLiveError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any?>): StreamingLiveError {
            return when (type) {
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
