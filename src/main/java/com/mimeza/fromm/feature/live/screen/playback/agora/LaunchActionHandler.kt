/*
 * Passes one MVI action unchanged to the given view model's dispatch, with no handling of its own.
 */
package com.mimeza.fromm.feature.live.screen.playback.agora

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviViewModel

internal fun launchAction(viewModel: MviViewModel<*, in MviAction>, action: MviAction) {
    viewModel.dispatch(action)
}
