/*
 * Calls onClickPlay, then resets the shared timeLeft to the full running time.
 */
package com.mimeza.fromm.feature.mediabox.view

import androidx.compose.runtime.MutableLongState

private class AudioPlayingPlayClick(
    private val onClickPlay: () -> Unit,
    private val runningTime: Long,
    private val timeLeft: MutableLongState,
) : Function0<Unit> {

    override fun invoke() {
        onClickPlay()
        // The value is in milliseconds, to match the 1_000 steps in countDownWhilePlaying; a
        // runningTime of 30 gives 30_000.
        timeLeft.longValue = runningTime * 1_000L
    }
}
