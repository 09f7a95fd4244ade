/*
 * Handles a failed earlier-message load by cancelling the search loading state and showing an
 * error toast.
 */
package com.mimeza.fromm.fan.ui.chat

import com.mimeza.fromm.fan.R
import ui.text.ResourceText

internal suspend fun ChatViewModel.loadPreviousMessagesError(
    throwable: Throwable,
) {
    mutableSearchEvents.emit(CancelLoading)
    toastEvents.emit(ResourceText(R.string.message_fan_error_message))
}
