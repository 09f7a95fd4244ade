/*
 * Converts a server error type string and its optional data map into a typed chat room detail
 * error. An unrecognised or null type becomes UnExpectedError, which carries the type text.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ChatRoomDetailError {

    data object ChatRoomNotFound: ChatRoomDetailError()

    data class ForbiddenContent(
        val target: String,
        val words: List<String>,
    ): ChatRoomDetailError()

    data class UnExpectedError(val message: String): ChatRoomDetailError()

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun convert(type: String?, errorData: Map<String, Any?>?): ChatRoomDetailError {
            return if (type == "CHATROOM_NOT_FOUND")
                ChatRoomNotFound
            else if (type == "FORBIDDEN_CONTENT")
                // If target or words is missing or has the wrong type, it falls back to an empty
                // string or an empty list instead of failing.
                ForbiddenContent(
                    errorData?.get("target") as? String ?: "",
                    errorData?.get("words") as? List<String> ?: listOf()
                )
            else
                UnExpectedError(type ?: "Unknown Error")
        }
    }
}
