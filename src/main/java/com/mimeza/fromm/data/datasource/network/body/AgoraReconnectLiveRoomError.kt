/*
 * Turns the error type and error data of a reconnect call into a typed error: INAPPROPRIATE_STATE
 * keeps the state string, and every other type becomes UnExpectedError.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class AgoraReconnectLiveRoomError {
    data class InAppropriateState(val state: String) : AgoraReconnectLiveRoomError()

    data class UnExpectedError(val message: String) : AgoraReconnectLiveRoomError()


    companion object {
        @Suppress("UNCHECKED_CAST")
        fun convert(
            type: String?,
            errorData: Map<String, Any>?,
        ): AgoraReconnectLiveRoomError {
            return when (type) {
                "INAPPROPRIATE_STATE" -> {
                    // If the map is null, or has no string under state, the cast throws.
                    InAppropriateState(errorData?.get("state") as String)
                }
                else -> {
                    UnExpectedError(type ?: "Unknown Error")
                }
            }
        }
    }
}
