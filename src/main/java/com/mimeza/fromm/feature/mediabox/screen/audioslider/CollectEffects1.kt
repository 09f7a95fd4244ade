/*
 * Forwards each effect from the view model's effects flow to block, in the order emitted.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel

private suspend fun CollectEffects(viewModel: BaseViewModel<AudioSliderState, AudioSliderAction, AudioSliderEffect>, block: suspend (AudioSliderEffect) -> Unit) {
    viewModel.effects.collect { block(it) }
}
