/*
 * Adapts a non-suspending FinishBroadcast callback into a suspend invoke operator that forwards
 * the value unchanged.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

private class FinishBroadcastReference(
    private val receiver: (FinishBroadcast) -> Unit
) {
    suspend operator fun invoke(finishBroadcast: FinishBroadcast) {
        receiver(finishBroadcast)
    }
}
