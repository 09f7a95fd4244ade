/*
 * Records the action through the view model's logAction; nothing else is dispatched here.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction

internal fun launchPlaybackAction(viewModel: BaseViewModel<*, *, *>, action: MviAction) {
    viewModel.logAction(action)
}
