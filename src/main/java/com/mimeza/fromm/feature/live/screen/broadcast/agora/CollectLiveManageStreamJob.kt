/*
 * Suspends while collecting the flow, passing every value to a LiveStreamCollector bound to the
 * view model with argument 0.
 */
package com.mimeza.fromm.feature.live.screen.broadcast.agora

import kotlinx.coroutines.flow.Flow

internal class CollectLiveManageStreamJob<T>(
  private val stream: Flow<T>,
  private val viewModel: AgoraBroadcastViewModel,
) {
  suspend operator fun invoke() = stream.collect(LiveStreamCollector<T>(viewModel, 0))
}
