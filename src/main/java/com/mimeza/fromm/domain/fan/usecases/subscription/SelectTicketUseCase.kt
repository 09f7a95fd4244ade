package com.mimeza.fromm.domain.fan.usecases.subscription

import app.friends.BestFriend
import billing.Downgrade
import billing.NewPurchase
import billing.NoChange
import billing.PlanChange
import billing.PurchaseTicket
import billing.Ticket
import billing.Upgrade
import com.mimeza.fromm.domain.fan.exceptions.SubscriptionException
import repository.ArtiRepository
import repository.SubscriptionRepository

data class SelectTicketParams(val ticketId: String)

/**
 * A ticket on sale and what buying it does to the fan's plan: a first purchase when no ticket is in use, no change
 * when it is the ticket in use, an upgrade to more friend slots, else a downgrade. A downgrade to fewer slots than the
 * fan has best friends lists those best friends (some of them lose their place).
 */
class SelectTicketUseCase(
    private val subscriptionRepository: SubscriptionRepository,
    private val artiRepository: ArtiRepository,
) {
    data class Result(val changeType: PlanChange, val ticketInfo: PurchaseTicket?, val ticket: Ticket, val artists: List<BestFriend>)

    suspend fun execute(params: SelectTicketParams): Result {
        val ticket = subscriptionRepository.getTickets().firstOrNull { it.id == params.ticketId }
            ?: throw SubscriptionException.TicketNotFound
        val using = subscriptionRepository.getPurchaseTicket(true, false)
        val changeType = when {
            using == null -> NewPurchase
            using.ticket.id == ticket.id -> NoChange
            ticket.slot > using.ticket.slot -> Upgrade(using)
            else -> Downgrade(using)
        }
        val bestFriends = if (changeType is Downgrade) artiRepository.getFriends().bestFriends else emptyList()
        return Result(changeType, using, ticket, if (bestFriends.size > ticket.slot) bestFriends else emptyList())
    }
}
