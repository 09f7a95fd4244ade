/*
 * Turns a server error type string and an optional data map into a live-room error;
 * NOT_FOUND_LIVE_ROOM and BANNED_FAN map to singleton objects, NOT_TARGETS reads a target list,
 * and any other type keeps its text.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class AgoraLiveRoomError {
    data class UnExceptedError(val message: String) : AgoraLiveRoomError()

    data object NotFoundLiveRoom : AgoraLiveRoomError()

    data object BannedUser : AgoraLiveRoomError()

    data class NotTargets(
        val targets: List<String>,
    ) : AgoraLiveRoomError()

    companion object {
        fun convert(
            type: String?,
            errorData: Map<String, Any>?,
        ): AgoraLiveRoomError {
            return when (type) {
                "NOT_FOUND_LIVE_ROOM" -> NotFoundLiveRoom
                "BANNED_FAN" -> BannedUser
                "NOT_TARGETS" -> {
                    // A missing map, a missing key or a non-list value gives an empty target list.
                    val targets = errorData?.get("targets") as? List<String> ?: emptyList()
                    NotTargets(targets)
                }

                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
