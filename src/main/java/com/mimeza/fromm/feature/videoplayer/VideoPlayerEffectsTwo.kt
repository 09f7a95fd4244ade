package com.mimeza.fromm.feature.videoplayer

import kotlinx.coroutines.flow.filterIsInstance

/**
 * Collects the view model's effect stream and passes every [NavigationEvent] to [onEffect].
 */
internal suspend fun collectEffects(
    viewModel: VideoPlayerViewModel,
    onEffect: suspend (NavigationEvent) -> Unit,
) {
    // Effects that are not navigation events are skipped; onEffect runs for one event at a time.
    viewModel.effects.filterIsInstance<NavigationEvent>().collect { onEffect(it) }
}
