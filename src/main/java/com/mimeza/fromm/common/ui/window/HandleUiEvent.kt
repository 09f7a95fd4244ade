/*
 * Sends MessageEvent and DismissEvent to the host's dialog manager.
 */
package com.mimeza.fromm.common.ui.window

import host.HostActivity
import uiutils.findFanHost

fun CommonUiFragment<*, *>.handleUiEvent(event: UiEvent) {
    when (event) {
        is MessageEvent -> {
            // Does nothing without a host or dialogManager; activity becomes null unless it is a
            // HostActivity.
            findFanHost(this)?.dialogManager?.showMessage(
                activity as? HostActivity,
                event.message,
                event.cancelable
            )
        }
        else -> {
            // Events other than DismissEvent are ignored.
            if (event == DismissEvent) {
                findFanHost(this)?.dialogManager?.dismiss()
            }
        }
    }
}
