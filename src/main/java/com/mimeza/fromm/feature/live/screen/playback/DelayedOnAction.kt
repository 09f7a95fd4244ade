/*
 * Waits 10 seconds (10000 ms), then passes MediaState to onAction; cancellation skips it.
 */
package com.mimeza.fromm.feature.live.screen.playback

import kotlinx.coroutines.delay

internal suspend fun sendMediaStateAfterDelay(onAction: (MediaState) -> Unit) {
    delay(10000L)
    onAction(MediaState)
}
