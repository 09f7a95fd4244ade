package com.mimeza.fromm.common.compose

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel

/** Base of the Compose screens' view models: sends [UiEvent]s for the screen to show. */
abstract class CommonUiComposeViewModel : ViewModel() {
    val uiEvents = Channel<UiEvent>(Channel.UNLIMITED)

    /** Asks the screen to show the error with [code]. */
    fun showError(code: Long) {
        uiEvents.trySend(UiEvent(code = code))
    }
}
