/*
 * Picks which repository flow to forward to the collector: an existing purchase in args is
 * confirmed, otherwise a new purchase is registered.
 */
package com.mimeza.fromm.domain.fan.usecase

import com.android.billingclient.api.Purchase
import com.mimeza.fromm.base.exceptions.BillingServiceException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun BuySubscriptionUseCase.buySubscription(collector: FlowCollector<Any?>, args: BuySubscriptionArgs, purchases: List<Purchase>) {
    collector.emitAll(
            args.existingPurchase?.let {
                repository.confirmSubscription(it.productId, it.purchaseToken)
            } ?: purchases.firstOrNull()?.let {
                repository.registerSubscription(it.a().firstOrNull() ?: "", it.purchaseToken, true)
            } ?: throw BillingServiceException.LaunchBillingException("does not has purchase")
    )
}
