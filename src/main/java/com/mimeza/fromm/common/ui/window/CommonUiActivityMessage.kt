package com.mimeza.fromm.common.ui.window

// Resolves the message text against this activity before showing it.
fun CommonUiActivity.handleMessage(value: UiMessage) {
    // The type passes through unchanged; only the text depends on this activity.
    showMessage(value.type, com.bumptech.glide.d_2.U(value.text, this))
}
