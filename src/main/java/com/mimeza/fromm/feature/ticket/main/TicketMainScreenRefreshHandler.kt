/*
 * Refresh callback that sends TicketMainAction.Refresh to the view model's handleAction.
 */
package com.mimeza.fromm.feature.ticket.main

internal class TicketMainScreenRefreshHandler(private val viewModel: TicketMainViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.handleAction(TicketMainAction.Refresh)
    }
}
