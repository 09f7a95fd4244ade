/*
 * Turns one callback argument into an AudioSliderViewModel.handleAction call, and the
 * constructor's type code chooses which action is sent.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider

import kotlinx.coroutines.CoroutineScope
import app.chat.model.ChatMessage3

class AudioSliderCallback(private val viewModel: AudioSliderViewModel, private val type: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Only type 1 forwards the value. The other branches cast it just as a type check, which
        // throws on a mismatch.
        when (type) {
            0 -> {
                value as CoroutineScope
                viewModel.handleAction(ErrorOccurred)
            }
            1 -> {
                val component = value as ChatMessage3?
                viewModel.handleAction(LoadFailed(component))
            }
            2 -> {
                value as Throwable?
                viewModel.handleAction(LoadError)
            }
            3 -> {
                value as Long
                viewModel.handleAction(DurationReceived)
            }
            4 -> {
                value as Long
                viewModel.handleAction(ApplicationComponent)
            }
            else -> {
                // Any type code outside 0 to 4 lands here, and a null value is accepted.
                value as Throwable?
                viewModel.handleAction(PlaybackProgress)
            }
        }
    }
}
