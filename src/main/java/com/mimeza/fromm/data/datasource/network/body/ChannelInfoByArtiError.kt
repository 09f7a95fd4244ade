/*
 * Turns an error type string into a ChannelInfoByArtiError: "CHANNEL_NOT_FOUND" maps to the single
 * ChannelNotFound object, any other value to UnExpectedError carrying that text, and null to
 * UnExpectedError with "Unknown Error"; errorData is not consulted.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ChannelInfoByArtiError {
    data object ChannelNotFound : ChannelInfoByArtiError()

    data class UnExpectedError(
        val message: String,
    ) : ChannelInfoByArtiError()

    companion object {
        fun convert(
            type: String?,
            errorData: Map<String, Any?>?,
        ): ChannelInfoByArtiError {
            when (type) {
                "CHANNEL_NOT_FOUND" -> {
                    return ChannelNotFound
                }
                else -> return UnExpectedError(message = type ?: "Unknown Error")
            }
        }
    }
}
