/*
 * When invoked, pauses the player for mode 0 and otherwise restarts a loaded, idle video. For
 * example, mode 1 and mode -5 both take the restart branch. The scope is not used. Both branches
 * cast the controller to BrightcovePlayerController, so any other PlayerViewController throws
 * ClassCastException.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.feature.live.utils.PlayerViewController
import kotlinx.coroutines.CoroutineScope
import videoplayer.BrightcovePlayerController

class PlayerLifecycleEffect(private val playerController: PlayerViewController, private val mode: Int) :
    (CoroutineScope) -> Unit {

    override fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                (playerController as BrightcovePlayerController).pause()
            }

            else -> {
                val videoView = (playerController as BrightcovePlayerController).videoView
                // Restart only a loaded video that is not already playing
                if (videoView != null && videoView.currentIndex != -1 && !videoView.isPlaying) {
                    videoView.start()
                }
            }
        }
    }
}
