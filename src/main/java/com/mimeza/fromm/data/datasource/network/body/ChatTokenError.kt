/*
 * Every token error becomes UnExceptedError, holding the type or "Unknown Error" when it is null;
 * errorData is unused.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ChatTokenError {
    data class UnExceptedError(val message: String): ChatTokenError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any?>?): ChatTokenError {
            return UnExceptedError(type ?: "Unknown Error")
        }
    }
}
