package com.mimeza.fromm.feature.mediabox.view

import androidx.compose.runtime.MutableLongState
import com.mimeza.fromm.feature.mediabox.screen.audioslider.AudioSliderState.PlayingState
import kotlinx.coroutines.delay

// Counts the remaining time down once per second while audio is playing.
private suspend fun countDownWhilePlaying(
    playingState: PlayingState,
    timeLeft: MutableLongState
) {
    // The state is read once per pass, and the countdown ends when it is not PLAYING or nothing is
    // left.
    while (playingState == PlayingState.PLAYING && timeLeft.longValue > 0) {
        // Waiting before subtracting makes the first drop land one second after start. Cancelling
        // the coroutine stops the loop here.
        delay(1000L)
        // Values that are not multiples of 1000 end below zero, e.g. 2500 → 1500 → 500 → -500.
        timeLeft.longValue -= 1_000L
    }
}
