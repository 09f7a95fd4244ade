/*
 * Maps a reply error type string and its optional data map to one case of a closed sealed
 * hierarchy, so callers can branch on known failures.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ReplyChatMessageError {
    data object ChatCountExceeded: ReplyChatMessageError()
    data object MessageTooLong: ReplyChatMessageError()
    data object NotAFriend: ReplyChatMessageError()
    data object InvalidEmoticon: ReplyChatMessageError()
    data class ForbiddenContent(val words: List<String>): ReplyChatMessageError()
    data class UnExceptedError(val message: String): ReplyChatMessageError()

    companion object {
        /**
         * A null or unrecognised type becomes UnExceptedError holding the type or "Unknown Error";
         * for FORBIDDEN_CONTENT, a words entry that is missing or not a list yields an empty list.
         */
        fun convert(type: String?, errorData: Map<String, Any>?): ReplyChatMessageError {
            return when(type) {
                "MESSAGE_TOO_LONG" -> MessageTooLong
                "NOT_A_FRIEND" -> NotAFriend
                "FORBIDDEN_CONTENT" -> ForbiddenContent(
                    words = (errorData?.get("words") as? List<String>) ?: emptyList()
                )
                "INVALID_EMOTICON" -> InvalidEmoticon
                "CHAT_COUNT_EXCEEDED" -> ChatCountExceeded
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
