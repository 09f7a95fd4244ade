/*
 * Routes UI events to the dialog manager: messages show a dialog, and dismiss events close it.
 */
package com.mimeza.fromm.common.ui.window

fun CommonUiActivity.handleUiEvent(event: UiEvent) {
    when (event) {
        is MessageEvent -> dialogManager.show(this, event.first, event.second)
        DismissEvent -> dialogManager.dismiss()
    }
}
