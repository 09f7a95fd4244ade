package com.mimeza.fromm.common.compose.components.snackbar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** A screen's snack bar: keeps the message asked for until [SnackbarHost] has shown it. */
class SnackBarHostState {
    var current by mutableStateOf<SnackbarMessage?>(null)
        private set

    fun show(message: SnackbarMessage) {
        current = message
    }

    fun showSnackbar(message: String) = show(SnackbarMessage(message))

    internal fun shown(message: SnackbarMessage) {
        if (current == message) current = null
    }
}
