/*
 * Maps a server error type to a disconnect error: every input becomes UnExceptedError carrying the
 * type, or "Unknown Error" when the type is null; errorData is never read.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class AgoraDisconnectLiveRoomError {
    data class UnExceptedError(
        val message: String,
    ) : AgoraDisconnectLiveRoomError()

    companion object {
        @Suppress("UNUSED_PARAMETER")
        fun convert(type: String?, errorData: Map<String, Any?>?): AgoraDisconnectLiveRoomError = UnExceptedError(
            message = type ?: "Unknown Error",
        )
    }
}
