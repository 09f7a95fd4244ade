/*
 * Wraps any error type of the start call as UnExceptedError, using the type as its message.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class AgoraStartLiveRoomError {
    data class UnExceptedError(val message: String) : AgoraStartLiveRoomError()

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun convert(
            type: String?,
            errorData: Map<String, Any>?,
        ): AgoraStartLiveRoomError {
            return when (type) {
                else -> {
                    // A null type gives the message Unknown Error; errorData is not read.
                    UnExceptedError(type ?: "Unknown Error")
                }
            }
        }
    }
}
