package com.mimeza.fromm.core.base.common.activity

import com.mimeza.fromm.common.ui.view.ToastType
import event.ToastEvent

internal class CommonUiActivityObserveWithOnCreate1(
    private val activity: CommonUiActivity,
    private val event: ToastEvent,
) {
    fun onValue() {
        // Always shown as a Normal toast; the message is resolved against this activity.
        activity.showToast(ToastType.Normal, event.message.resolve(activity))
    }
}
