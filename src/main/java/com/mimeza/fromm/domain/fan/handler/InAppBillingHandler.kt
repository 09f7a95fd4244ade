package com.mimeza.fromm.domain.fan.handler

import android.app.Activity
import billing.MarketPurchase
import billingmodel.PurchaseOption
import billingmodel.PurchaseTiming
import com.android.billingclient.api.ProductDetails

/** The store's side of buying a ticket: connect, look products up, buy one and read the current purchase. */
interface InAppBillingHandler {
    suspend fun startConnection(): Boolean

    suspend fun queryProducts(productIds: List<String>): List<ProductDetails>

    suspend fun buy(productId: String, obfuscatedAccountId: String, time: PurchaseTiming, activityRef: Activity?): Boolean

    suspend fun getAvailableTickets(readerPurchaseOptions: List<PurchaseOption>): List<PurchaseOption>

    suspend fun getMarketPurchase(): MarketPurchase?

    fun disconnect()
}
