/*
 * Passes every TicketMainAction to the view model's handleAction, unchanged.
 */
package com.mimeza.fromm.feature.ticket.main

internal class TicketMainScreenActionHandler(private val viewModel: TicketMainViewModel) :
    (TicketMainAction) -> Unit {

    override fun invoke(action: TicketMainAction) {
        viewModel.handleAction(action)
    }
}
