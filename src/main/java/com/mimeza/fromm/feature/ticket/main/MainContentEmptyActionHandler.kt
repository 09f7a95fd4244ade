/*
 * Action sink that takes any TicketMainAction and does nothing with it.
 */
package com.mimeza.fromm.feature.ticket.main

internal object MainContentEmptyActionHandler : (TicketMainAction) -> Unit {

    override fun invoke(action: TicketMainAction) {
    }
}
