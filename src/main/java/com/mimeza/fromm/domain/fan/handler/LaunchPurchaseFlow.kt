package com.mimeza.fromm.domain.fan.handler

import android.app.Activity
import billing.Downgrade
import billing.MarketPurchase
import billing.NewPurchase
import billing.NoChange
import billing.PlanChange
import billing.Upgrade
import billingmodel.PurchaseTiming
import com.mimeza.fromm.domain.fan.exceptions.SubscriptionException

/**
 * Buys [productId] in the store for [accountId] and gives back the store's purchase. A downgrade
 * replaces the current store purchase at its renewal, an upgrade at once; a first purchase replaces none.
 */
suspend fun InAppBillingHandler.launchPurchaseFlow(
    productId: String,
    accountId: String,
    planChange: PlanChange,
    activity: Activity?,
): MarketPurchase {
    val timing = when (planChange) {
        is Downgrade -> getMarketPurchase()?.let { PurchaseTiming.Start(it) } ?: PurchaseTiming.None
        is Upgrade -> getMarketPurchase()?.let { PurchaseTiming.End(it) } ?: PurchaseTiming.None
        NewPurchase, NoChange -> PurchaseTiming.None
    }
    buy(productId, accountId, timing, activity)
    return getMarketPurchase() ?: throw SubscriptionException.PurchaseFailed("No Purchase")
}
