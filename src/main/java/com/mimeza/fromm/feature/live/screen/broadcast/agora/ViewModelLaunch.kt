/*
 * Forwards one action to the view model's processAction; being non-suspending, it returns without
 * waiting on any coroutine.
 */
package com.mimeza.fromm.feature.live.screen.broadcast.agora

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviViewModel

internal fun launchViewModelAction(viewModel: MviViewModel<*, *>, action: MviAction, ) {
	viewModel.processAction(action)
}
