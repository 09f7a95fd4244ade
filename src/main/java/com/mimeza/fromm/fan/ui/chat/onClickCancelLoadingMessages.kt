/*
 * Stops the running older-messages load, tells search listeners to cancel loading, and shows the
 * over-count alert.
 */
package com.mimeza.fromm.fan.ui.chat

import com.mimeza.fromm.fan.R
import ui.text.ResourceText

internal suspend fun ChatViewModel.onClickCancelLoadingMessages() {
    previousMessagesJob?.cancel()
    previousMessagesJob = null
    mutableSearchEvents.emit(CancelLoading)
    toastEvents.emit(
        ResourceText(R.string.alert_chat_overcount)
    )
}
