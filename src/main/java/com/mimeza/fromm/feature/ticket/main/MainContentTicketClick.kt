/*
 * Click callback that sends OpenTicket for the one billing.Ticket stored at construction.
 */
package com.mimeza.fromm.feature.ticket.main

internal class MainContentTicketClick(
    private val onAction: (TicketMainAction) -> Unit,
    private val ticket: billing.Ticket
) : () -> Unit {

    override fun invoke() {
        onAction(TicketMainAction.OpenTicket(ticket))
    }
}
