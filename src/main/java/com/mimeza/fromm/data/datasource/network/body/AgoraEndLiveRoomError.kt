/*
 * Maps a server error type for ending a live room: "ALREADY_ENDED" becomes the AlreadyEnded
 * singleton, any other string becomes UnExceptedError carrying that string, and null gives
 * "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class AgoraEndLiveRoomError {
    data object AlreadyEnded : AgoraEndLiveRoomError()

    data class UnExceptedError(
        val message: String,
    ) : AgoraEndLiveRoomError()

    companion object {
        /**
         * errorData is accepted but never read.
         */
        @Suppress("UNUSED_PARAMETER")
        fun convert(type: String?, errorData: Map<String, Any?>?): AgoraEndLiveRoomError = when (type) {
            "ALREADY_ENDED" -> AlreadyEnded
            else -> UnExceptedError(
                message = type ?: "Unknown Error",
            )
        }
    }
}
