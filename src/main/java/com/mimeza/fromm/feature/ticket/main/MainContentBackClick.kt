/*
 * Click callback that sends TicketMainAction.Back to the given onAction.
 */
package com.mimeza.fromm.feature.ticket.main

internal class MainContentBackClick(private val onAction: (TicketMainAction) -> Unit) : () -> Unit {

    override fun invoke() {
        onAction(TicketMainAction.Back)
    }
}
