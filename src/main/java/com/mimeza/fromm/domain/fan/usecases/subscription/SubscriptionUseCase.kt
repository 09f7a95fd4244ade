package com.mimeza.fromm.domain.fan.usecases.subscription

import billing.PurchaseTicket
import billing.Ticket
import repository.SubscriptionRepository

/**
 * The fan's ticket in use. ignoreCache asks the server (and caches the answer); otherwise a cached
 * ticket is used and the server is asked only when none is cached. Null when the fan has none.
 */
class SubscriptionUseCase(
    private val subscriptionRepository: SubscriptionRepository,
) {
    data class Result(val purchaseTicket: PurchaseTicket?)

    /** The tickets on sale and the fan's ticket in use (cached when there is one). */
    data class Subscription(val tickets: List<Ticket>, val ticketInfo: PurchaseTicket?)

    suspend operator fun invoke(param: SubscriptionLoadParam): Result =
        Result(subscriptionRepository.getPurchaseTicket(param.ignoreCache, false))

    suspend fun execute(): Subscription =
        Subscription(subscriptionRepository.getTickets(), subscriptionRepository.getPurchaseTicket(false, false))
}
