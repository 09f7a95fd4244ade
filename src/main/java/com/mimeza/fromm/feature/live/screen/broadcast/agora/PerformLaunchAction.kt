/*
 * Unpacks the vendor config carried by a GetConfigLiveVendorSuccess action and suspends while the
 * view model's performLaunch runs with it.
 */
package com.mimeza.fromm.feature.live.screen.broadcast.agora

import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastAction

internal class PerformLaunchAction(
  private val action: BroadcastAction.GetConfigLiveVendorSuccess,
  private val viewModel: AgoraBroadcastViewModel,
) {
  suspend operator fun invoke() = viewModel.performLaunch(action.value)
}
