/*
 * Maps an error type string to a ChannelFanFeedPostError: every type, null included, becomes
 * UnExceptedErrorFeed with that text or "Unknown Error", and errorData is ignored.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed interface ChannelFanFeedPostError {
    companion object {
        fun convert(
            type: String?,
            errorData: Map<String, Any?>?,
        ): ChannelFanFeedPostError {
            when (type) {
                else ->
                    return UnExceptedErrorFeed(message = type ?: "Unknown Error")
            }
        }
    }

    data class UnExceptedErrorFeed(
        val message: String,
    ) : ChannelFanFeedPostError
}
