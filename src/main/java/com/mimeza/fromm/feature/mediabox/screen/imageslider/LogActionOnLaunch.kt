/*
 * Forwards the action to the view model's logAction and adds no work of its own.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction

suspend fun logActionOnLaunch(viewModel: BaseViewModel<*, *, *>, action: MviAction) {
    viewModel.logAction(action)
}
