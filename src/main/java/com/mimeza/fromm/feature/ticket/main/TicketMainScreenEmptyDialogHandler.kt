package com.mimeza.fromm.feature.ticket.main

import com.mimeza.fromm.common.compose.components.dialog.DialogAction

/**
 * No-op dialog sink that discards any DialogAction it is given.
 */
internal object TicketMainScreenEmptyDialogHandler : (DialogAction) -> Unit {

    override fun invoke(action: DialogAction) {
    }
}
