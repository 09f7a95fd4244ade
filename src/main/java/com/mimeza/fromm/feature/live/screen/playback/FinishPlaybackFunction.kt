/*
 * Adapts a plain FinishPlayback callback to a two-argument function type that also takes a
 * Continuation, which it ignores.
 */
package com.mimeza.fromm.feature.live.screen.playback

import kotlin.coroutines.Continuation

private class FinishPlaybackFunction(
    private val receiver: (FinishPlayback) -> Unit
) : (FinishPlayback, Continuation<Unit>) -> Unit {
    override fun invoke(p1: FinishPlayback, p2: Continuation<Unit>) {
        receiver(p1)
    }
}
