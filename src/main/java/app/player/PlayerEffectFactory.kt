/*
 * kind picks the result: 0 gives a PlayerDisposeResult over the player, any other value builds a
 * VideoPlayerView from arg, which must then be a Context.
 */
package app.player

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import app.effects.PlayerDisposeResult
import app.media.VideoPlayerView

class PlayerEffectFactory(
    val player: ExoPlayer,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return if (kind == 0) {
            PlayerDisposeResult(player, 11)
        } else {
            val h = VideoPlayerView(arg as Context)
            h.setPlayer(player)
            h
        }
    }
}
