/*
 * Runs one of two fixed call sequences on the player, cast to C_2. Event 0 passes state's l() to
 * Z0 and ends with C1; any other event saves o1() into state first, so that value is read before
 * O1 and L1(1, false).
 */
package app.player

import androidx.compose.runtime.G0_2
import androidx.compose.runtime.Y_2
import androidx.media3.exoplayer.C_2
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.z_2

class PlayerLifecycleObserver(
    val player: ExoPlayer,
    val state: Y_2,
    val event: Int
) : (z_2) -> Unit {
    override fun invoke(scope: z_2) {
        if (event == 0) {
            val player = player as C_2
            player.O1()
            player.L1(1, true)
            val playWhenReady = (state as G0_2).l()
            player.Z0(player.n1(), playWhenReady, false)
            player.C1()
        } else {
            val player = player as C_2
            val isPlaying = player.o1()
            (state as G0_2).m(isPlaying)
            player.O1()
            player.L1(1, false)
        }
    }
}
