/*
 * Maps a server error type string and its optional data map to a typed join-chat error; only
 * LIVE_CHAT_JOIN_ERROR carries retry timing, and every other type, including null, becomes
 * UnExpectedError.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class AgoraJoinLiveChatError {
    data class UnExpectedError(val message: String) : AgoraJoinLiveChatError()

    data class LiveChatJoinError(
        val retryAfter: Long,
        val retryJitter: Long,
    ) : AgoraJoinLiveChatError()

    companion object {
        const val DEFAULT_RETRY_AFTER = 10000L
        const val DEFAULT_RETRY_JITTER = 5000L

        fun convert(
            type: String?,
            errorData: Map<String, Any>?,
        ): AgoraJoinLiveChatError {
            return when (type) {
                "LIVE_CHAT_JOIN_ERROR" -> {
                    // Any Number is accepted, so a parsed 3000.0 becomes 3000; an absent, null or
                    // non-numeric value, or a null map, falls back to the default, e.g. 10000 for
                    // retryAfter.
                    val retryAfter = (errorData?.get("retryAfter") as? Number)?.toLong() ?: DEFAULT_RETRY_AFTER
                    val retryJitter = (errorData?.get("retryJitter") as? Number)?.toLong() ?: DEFAULT_RETRY_JITTER
                    LiveChatJoinError(
                        retryAfter = retryAfter,
                        retryJitter = retryJitter,
                    )
                }

                else -> UnExpectedError(type ?: "Unknown Error")
            }
        }
    }
}
