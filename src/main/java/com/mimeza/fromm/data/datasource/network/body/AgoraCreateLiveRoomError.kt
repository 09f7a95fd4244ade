/*
 * Maps a server error type string and its errorData map to a typed live-room creation error.
 * convert picks the case by exact match on the type. Unknown types become UnExceptedError carrying
 * the type string, and a null type becomes UnExceptedError with "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class AgoraCreateLiveRoomError {
    data class AlreadyHasLiveRoomInThisChannel(val liveRoomId: String) : AgoraCreateLiveRoomError()
    data object AlreadyHasLiveRoomInOtherChannel : AgoraCreateLiveRoomError()
    data class AccessDeniedByLiveAccessible(val liveAccessible: List<String>) : AgoraCreateLiveRoomError()
    data class AccessDeniedByUnusedTarget(val targets: List<String>) : AgoraCreateLiveRoomError()
    data class UnExceptedError(val message: String) : AgoraCreateLiveRoomError()

    companion object {
        fun convert(
            type: String?,
            errorData: Map<String, Any>?,
        ): AgoraCreateLiveRoomError {
            return when (type) {
                "ALREADY_HAS_LIVE_ROOM_IN_THIS_CHANNEL" -> {
                    // If errorData is null or has no liveRoomId, this cast throws instead of
                    // returning a case.
                    val liveRoomId = errorData?.get("liveRoomId") as String
                    AlreadyHasLiveRoomInThisChannel(liveRoomId)
                }

                "ALREADY_HAS_LIVE_ROOM_IN_OTHER_CHANNEL" -> {
                    AlreadyHasLiveRoomInOtherChannel
                }

                "ACCESS_DENIED" -> {
                    val liveAccessible = errorData?.get("liveAccessible")
                    // ACCESS_DENIED is split by which key is present: a non-null liveAccessible
                    // wins, otherwise targets is used, and a missing or non-list value gives an
                    // empty list.
                    if (liveAccessible != null) {
                        AccessDeniedByLiveAccessible(liveAccessible as? List<String> ?: emptyList())
                    } else {
                        val targets = errorData?.get("targets")
                        AccessDeniedByUnusedTarget(targets as? List<String> ?: emptyList())
                    }
                }

                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
