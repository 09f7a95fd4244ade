/*
 * Reacts to a playback failure by clearing the current audio message at once, then passing the
 * error to the view model's handler in a new coroutine.
 */
package com.mimeza.fromm.fan.ui.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PlayAudioErrorHandler(
    private val model: ChatViewModel
) : (Throwable) -> Unit {

    override fun invoke(payload: Throwable) {
        model.currentAudioMessage = null
        model.viewModelScope.launch {
            model.handleError(payload)
        }
    }
}
