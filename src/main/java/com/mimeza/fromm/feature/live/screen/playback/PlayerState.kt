package com.mimeza.fromm.feature.live.screen.playback

/** Where the live's video player stands. */
sealed interface PlayerState {
    /** Nothing played yet. */
    data object Initial : PlayerState
}
