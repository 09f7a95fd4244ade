/*
 * Maps an error type string to a ChannelArtiFeedPostError: any type becomes UnExceptedErrorFeed
 * carrying that text, or "Unknown Error" when type is null, and errorData is not read.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed interface ChannelArtiFeedPostError {
    companion object {
        fun convert(
            type: String?,
            errorData: Map<String, Any?>?,
        ): ChannelArtiFeedPostError {
            when (type) {
                else ->
                    return UnExceptedErrorFeed(message = type ?: "Unknown Error")
            }
        }
    }

    data class UnExceptedErrorFeed(
        val message: String,
    ) : ChannelArtiFeedPostError
}
