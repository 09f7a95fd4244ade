/*
 * Playback event that carries a single PlayerState value.
 */
package com.mimeza.fromm.feature.live.screen.playback

data class OnPlayerStateChanged(
    val playerState: PlayerState
) : PlaybackEvent
