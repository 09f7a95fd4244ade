package com.mimeza.fromm.common.ui.window

import com.mimeza.fromm.core.base.common.activity.CommonUiActivity

// Resolves the message text against this activity before showing it.
fun CommonUiActivity.handleMessage(value: ToastMessage) {
    // The type passes through unchanged; only the text depends on this activity.
    showToast(value.type, value.message.resolve(this))
}
