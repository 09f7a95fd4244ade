/*
 * Restores a purchase the store already holds. It reads the store's current purchase, verifies it
 * through the subscription repository, saves a formatted purchase id and returns EmoticonState.
 */
package com.mimeza.fromm.domain.fan.usecases.subscription

import billing.TicketStatus
import com.mimeza.fromm.domain.fan.handler.InAppBillingHandler
import repository.SubscriptionRepository
import javax.inject.Inject

class RestorePurchaseUseCase @Inject constructor(
    private val subscriptionRepository: SubscriptionRepository,
    private val inAppBillingHandler: InAppBillingHandler,
) {

    suspend operator fun invoke(): Effect =
        try {
            // Having no store purchase gives the same result as a failure.
            val purchaseResult = inAppBillingHandler.getMarketPurchase() ?: return SendContext

            val ticket = subscriptionRepository.verifyPurchase(purchaseResult.productId, purchaseResult.purchaseToken, true)
            subscriptionRepository.preferenceDataSource.setPurchaseId(
                subscriptionRepository.format(
                    purchaseId = purchaseResult.purchaseId,
                    autoRenewal = purchaseResult.autoRenewal,
                    noSubscribeId = ticket.purchaseId,
                    noSubscribe = ticket.status == TicketStatus.Cancelled))

            EmoticonState
        } catch (e: Exception) {
            // Every exception, including a failed verification, is reported as SendContext.
            SendContext
        }
}
