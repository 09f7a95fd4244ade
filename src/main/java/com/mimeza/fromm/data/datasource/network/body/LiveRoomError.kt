/*
 * Maps a server error type and optional data map to a LiveRoomError, and any unknown or null type
 * becomes UnExceptedError.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class LiveRoomError {

    companion object {
        /**
         * NOT_TARGETS expects errorData to hold a list under "targets", and the cast checks only
         * that the value is a List, not that its items are strings.
         */
        @Suppress("UNCHECKED_CAST")
        fun convert(type: String?, errorData: Map<String, Any>?): LiveRoomError {

            return when (type) {

                "NOT_FOUND_LIVE_ROOM" -> NotFoundLiveRoom

                "NOT_TARGETS" -> NotTargets(errorData?.get("targets") as List<String>)

                "BANNED_FAN" -> BannedUser

                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }

    data object BannedUser : LiveRoomError()

    data object NotFoundLiveRoom : LiveRoomError()

    data class NotTargets(
        val targets: List<String>,
    ) : LiveRoomError()

    data class UnExceptedError(
        val message: String,
    ) : LiveRoomError()
}
