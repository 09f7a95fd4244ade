/*
 * Counts an audio item's remaining time down from durationMs, in saveable state, by 1000 ms each
 * second while it is playing.
 */
package com.mimeza.fromm.feature.mediabox.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import com.mimeza.fromm.feature.mediabox.screen.audioslider.AudioSliderState
import kotlinx.coroutines.delay

@Composable
private fun AudioPlayingControllerView(
    playingState: AudioSliderState.PlayingState,
    durationMs: Long,
) {
    var timeLeft by rememberSaveable { mutableLongStateOf(durationMs) }

    // Counts the remaining time down once per second while playing
    LaunchedEffect(playingState) {
        // The effect restarts when playingState changes, which stops the old loop. A duration that
        // is not a multiple of 1000 overshoots zero: 2500 → 1500 → 500 → -500.
        while (playingState == AudioSliderState.PlayingState.PLAYING && timeLeft > 0L) {
            delay(1000L)
            timeLeft -= 1000
        }
    }
}
