/*
 * Maps a server error type string to one of three known chat send failures, or to UnExceptedError
 * carrying the raw type.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class SendChatMessageError {
    data object ForbiddenSendTime : SendChatMessageError()
    data object InvalidEmoticon : SendChatMessageError()
    data object InvalidMentionedMessage : SendChatMessageError()
    data class UnExceptedError(val message: String) : SendChatMessageError()

    companion object {
        fun convert(
            type: String?,
            errorData: Map<String, Any>?,
        ): SendChatMessageError {
            // Matching is exact and case-sensitive, so "invalid_emoticon" falls to else, and a
            // null type yields UnExceptedError("Unknown Error").
            return when (type) {
                "FORBIDDEN_SEND_TIME" -> ForbiddenSendTime
                "INVALID_EMOTICON" -> InvalidEmoticon
                "INVALID_MENTIONED_MESSAGE" -> InvalidMentionedMessage
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
