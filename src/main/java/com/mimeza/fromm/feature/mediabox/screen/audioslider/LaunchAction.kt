/*
 * Records the given action through the view model's logAction and does nothing else.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel

private fun LaunchAction(viewModel: BaseViewModel<*, AudioSliderAction, *>, action: AudioSliderAction) {
    viewModel.logAction(action)
}
