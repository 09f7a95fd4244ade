/*
 * Handles a failed recent-message load by printing the stack trace, cancelling loading and showing
 * a no-past-data toast.
 */
package com.mimeza.fromm.fan.ui.chat

import com.mimeza.fromm.fan.R
import text.ResourceText
import toast.ToastEvent

internal suspend fun ChatViewModel.loadRecentMessagesError(
    throwable: Throwable,
) {
    throwable.printStackTrace()
    mutableSearchEvents.emit(CancelLoading)
    toastEvents.emit(ToastEvent(text = ResourceText(R.string.message_fan_error_no_past_data)))
}
