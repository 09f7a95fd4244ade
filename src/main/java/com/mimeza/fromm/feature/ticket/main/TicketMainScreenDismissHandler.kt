/*
 * Dismiss callback that sends TicketMainAction.Dismiss to the view model's handleAction.
 */
package com.mimeza.fromm.feature.ticket.main

internal class TicketMainScreenDismissHandler(private val viewModel: TicketMainViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.handleAction(TicketMainAction.Dismiss)
    }
}
