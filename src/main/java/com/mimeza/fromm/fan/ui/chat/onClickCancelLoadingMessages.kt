package com.mimeza.fromm.fan.ui.chat

import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.fan.R
import toast.ToastEvent
import uitext.EventPayload

private suspend fun ChatViewModel.onClickCancelLoadingMessages() {
    // Cancel the job and clear it, then dismiss the loading UI and show the over-count error
    // toast.
    previousMessagesJob?.cancel()
    previousMessagesJob = null
    _searchEvents.emit(CancelLoading)
    _toastEvents.emit(
        ToastEvent(
            EventPayload(
                messageId = R.string.alert_chat_overcount,
                type = ToastType.Error
            )
        )
    )
}
