package playback

import androidx.media3.common.Player

/** Where playback stands. */
object PlaybackPositionHelper {
    /** The player's position once it holds a media item, else [fallback]. */
    fun resolvePosition(player: Player, fallback: Long): Long =
        if (player.currentMediaItem != null) player.currentPosition else fallback
}
