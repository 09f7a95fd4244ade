package com.mimeza.fromm.domain.fan.usecases.subscription

import billing.PurchaseTicket
import repository.SubscriptionRepository

/**
 * The fan's ticket in use. ignoreCache asks the server (and caches the answer); otherwise a cached
 * ticket is used and the server is asked only when none is cached. Null when the fan has none.
 */
class SubscriptionUseCase(
    private val subscriptionRepository: SubscriptionRepository,
) {
    data class Result(val purchaseTicket: PurchaseTicket?)

    suspend operator fun invoke(param: SubscriptionLoadParam): Result =
        Result(subscriptionRepository.getPurchaseTicket(param.ignoreCache, false))
}
