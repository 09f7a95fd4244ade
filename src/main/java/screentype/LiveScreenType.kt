/*
 * Both kinds share the token, content id, title and media; a broadcast adds its on-air, time-shift
 * and room-target details.
 */
package screentype

import com.mimeza.fromm.domain.live.models.RoomInfo

/** Which live screen LiveActivity shows. */
sealed interface LiveScreenType {
    val accessToken: String
    val contentId: String
    val title: String
    val media: String
}

data class BroadcastScreenType(
    override val accessToken: String,
    override val contentId: String,
    override val title: String,
    val isOnAir: Boolean,
    val timeShift: Boolean,
    val targets: List<RoomInfo.Target>,
    override val media: String,
) : LiveScreenType

/**
 * Its constructor order differs from BroadcastScreenType's, so positional arguments do not carry
 * over.
 */
data class PlaybackScreenType(
    override val accessToken: String,
    override val media: String,
    override val title: String,
    override val contentId: String,
) : LiveScreenType
