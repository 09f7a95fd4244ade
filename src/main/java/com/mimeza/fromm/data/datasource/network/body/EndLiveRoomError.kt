/*
 * Maps a server error type string to EndLiveRoomError: "ALREADY_ENDED" gives AlreadyEnded, any
 * other type becomes UnExceptedError holding it, or "Unknown Error" when null; errorData goes
 * unused.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class EndLiveRoomError {

    data object AlreadyEnded : EndLiveRoomError()

    data class UnExceptedError(
        val message: String
    ) : EndLiveRoomError()

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): EndLiveRoomError {
            return when (type) {
                "ALREADY_ENDED" -> {
                    AlreadyEnded
                }

                else -> {
                    UnExceptedError(
                        message = type ?: "Unknown Error"
                    )
                }
            }
        }

    }
}
