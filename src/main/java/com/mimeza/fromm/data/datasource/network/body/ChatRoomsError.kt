/*
 * Maps every chat room list error to UnExceptedError, using the type or "Unknown Error"; errorData
 * is ignored.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ChatRoomsError {

    data class UnExceptedError(val message: String): ChatRoomsError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any?>?): ChatRoomsError {
            return UnExceptedError(type ?: "Unknown Error")
        }
    }
}
