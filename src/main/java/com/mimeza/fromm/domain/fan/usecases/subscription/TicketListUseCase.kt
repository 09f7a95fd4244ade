package com.mimeza.fromm.domain.fan.usecases.subscription

import billing.PurchaseTicket
import billing.Ticket
import repository.SubscriptionRepository

data class TicketListParams(val tickets: List<Ticket>)

/**
 * The fan's ticket in use, asked of the server; where its ticket is one of the listed tickets, the
 * listed one (with its store price) stands in it.
 */
class TicketListUseCase(
    private val subscriptionRepository: SubscriptionRepository,
) {
    data class TicketList(val ticketInfo: PurchaseTicket?)

    suspend fun execute(params: TicketListParams): TicketList =
        TicketList(subscriptionRepository.getPurchaseTicket(true, false)?.let { using ->
            using.copy(ticket = params.tickets.firstOrNull { it.id == using.ticket.id } ?: using.ticket)
        })
}
