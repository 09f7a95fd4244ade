/*
 * Dialog callback that takes a DialogState and ignores it, doing nothing.
 */
package com.mimeza.fromm.feature.ticket.main

import com.mimeza.fromm.common.compose.components.dialog.DialogState

internal object TicketMainScreenEmptyDialogHandler : (DialogState) -> Unit {

    override fun invoke(action: DialogState) {
    }
}
