package com.mimeza.fromm.feature.videoplayer

import kotlinx.coroutines.flow.filterIsInstance

/**
 * Collects the view model's effect stream and passes every [PlayerEvent] to [onEffect].
 */
internal suspend fun collectVideoEffects(
    viewModel: VideoPlayerViewModel,
    onEffect: suspend (PlayerEvent) -> Unit,
) {
    // Suspends until the flow completes or the coroutine is cancelled; effects that are not player
    // events are dropped.
    viewModel.effects.filterIsInstance<PlayerEvent>().collect { onEffect(it) }
}
