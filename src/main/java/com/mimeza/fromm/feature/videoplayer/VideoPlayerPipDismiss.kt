package com.mimeza.fromm.feature.videoplayer

import androidx.compose.runtime.MutableState

/**
 * Once picture-in-picture is no longer active, resets the handled flag so the next
 * dismiss is handled again.
 */
internal fun handlePipDismiss(
    isPipAlive: Boolean,
    isPipDismissHandled: MutableState<Boolean>,
) {
    // While picture-in-picture is still alive the flag stays set, so the dismiss is not handled
    // twice.
    if (!isPipAlive) {
        isPipDismissHandled.value = false
    }
}
