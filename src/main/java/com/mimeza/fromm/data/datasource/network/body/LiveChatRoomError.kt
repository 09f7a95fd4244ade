/*
 * Turns a server error type into a LiveChatRoomError, falling back to a default message.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class LiveChatRoomError {
    data class UnExceptedError(
        val message: String
    ) : LiveChatRoomError()

    companion object {
        /**
         * A null type yields the message "Unknown Error".
         */
        fun convert(type: String?, errorData: Map<String, Any>?): LiveChatRoomError =
            UnExceptedError(message = type ?: "Unknown Error")
    }
}
