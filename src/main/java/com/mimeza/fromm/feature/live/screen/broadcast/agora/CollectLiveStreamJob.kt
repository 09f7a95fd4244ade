/*
 * Collects the flow like CollectLiveManageStreamJob, but builds its LiveStreamCollector with
 * argument 1 instead of 0.
 */
package com.mimeza.fromm.feature.live.screen.broadcast.agora

import kotlinx.coroutines.flow.Flow

internal class CollectLiveStreamJob<T>(
  private val stream: Flow<T>,
  private val viewModel: AgoraBroadcastViewModel,
) {
  suspend operator fun invoke() = stream.collect(LiveStreamCollector<T>(viewModel, 1))
}
