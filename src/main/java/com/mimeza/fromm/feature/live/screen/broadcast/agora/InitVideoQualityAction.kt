/*
 * Lets the view model's suspending initVideoQuality call be invoked as a callable object.
 */
package com.mimeza.fromm.feature.live.screen.broadcast.agora

internal class InitVideoQualityAction(
  private val viewModel: AgoraBroadcastViewModel,
) {
  suspend operator fun invoke() = viewModel.initVideoQuality()
}
